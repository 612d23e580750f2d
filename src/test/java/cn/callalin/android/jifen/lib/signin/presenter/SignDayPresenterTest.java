/*
 * Drives SignDayPresenter directly on a bare SignDayItemView bound to a day two days back that is
 * worth 10 coins. The sign-in info is swapped between taps so that each tap hits one of the two
 * refusals of a late sign-in.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.signin.SignInListener;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;

@RunWith(RobolectricTestRunner.class)
public class SignDayPresenterTest {

    /**
     * Builds one day's record from a date, a status code and a score; the date is stored as
     * LocalDate's ISO text.
     */
    private static SignInData day(LocalDate date, int status, int score) {
        SignInData data = new SignInData();
        data.setDate(date.toString());
        data.setStatus(status);
        data.setScore(score);
        return data;
    }

    /** Tapping a missed day: refused before today is signed, and when the coins are fewer than twice its score. */
    @Test
    public void lateSignInNeedsTodaySignedAndTwiceTheDaysScore() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        AccountManager.getInstance().loginSucceed(new AuthUser());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignDayItemView view = SignDayItemView.newInstance(activity);
        SignDayPresenter presenter = new SignDayPresenter(view, new SignInListener() {
        }, false);
        LocalDate today = LocalDate.now();
        presenter.bind(day(today.minusDays(2), 1, 10));

        // Today's record has status 2 and there are 100 coins, so coins are not the reason the tap
        // is refused with the toast asking to sign in today first.
        presenter.setSignInInfo(new MySignInInfoViewModel(100, day(today, 2, 5)));
        view.getIconContainer().performClick();
        // Idles the main looper so that anything the tap posted has run before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先完成今日签到", ShadowToast.getTextOfLatestToast());

        // With today at status 3 the tap goes through. The day's score of 10 doubles to the 20
        // coins named in the dialog, and 19 coins fall one short, so confirming ends in the
        // not-enough-coins toast.
        presenter.setSignInInfo(new MySignInInfoViewModel(19, day(today, 3, 5)));
        view.getIconContainer().performClick();
        AlertDialog redo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("补签需要消耗20金币，确定补签吗？", shadowOf(redo).getMessage().toString());
        redo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金币不足，无法补签", ShadowToast.getTextOfLatestToast());
    }
}
