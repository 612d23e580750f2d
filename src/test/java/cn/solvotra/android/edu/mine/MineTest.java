/*
 * Drives the mine tab of MainActivity, opened through TAB_EXTRA, against the local server. Answers
 * uploaded with RecordApi feed the figures, which reload when the tab is shown again. A row that
 * needs an account leads through LoginActivity and then on to its screen. After sign-in the tab
 * shows the user's name. The share row opens the QQ helper screen and a toast reports the result.
 */
package cn.solvotra.android.edu.mine;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static cn.solvotra.android.edu.ShellTesting.click;
import static cn.solvotra.android.edu.ShellTesting.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.login.LoginActivity;
import cn.callalin.android.share.callalin_share_sdk.activity.QQAssistActivity;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.course.CourseCenterActivity;
import cn.selnotia.app.android.main.SettingActivity;
import cn.solvotra.android.edu.R;
import cn.solvotra.android.edu.main.MainActivity;
import localserver.AppShellEndpoints;
import localserver.LocalServer;
import record.RecordApi;

/** The mine tab: the practice figures of each target, the rows (signing in first where needed), sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void figuresRowsAfterSigningInAndSharingTheApp() {
        AnswerTesting.start();
        // Signed out, so the course row must pass through the sign-in screen.
        AccountManager.getInstance().logout();
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L, 102L)).put("selectedLabelId", 101L);
        // Two records for 101, with status 1 and status 2, show as "50%".
        new RecordApi().upload("[{code:'q101001',answer:'A',status:1,labelId:101},{code:'q101002',answer:'A',status:2,labelId:101}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_MINE)).setup().get();
        View mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get().getView();
        waitFor(() -> find(mine, "立即登录") != null);
        waitFor(() -> find(mine, "50%") != null);
        assertNotNull(find(mine, "--分"));
        click(main.getWindow().getDecorView(), "练习"); // a right answer there, then back: the figures load again
        // A third record, status 1, makes 2 of 3, which shows as "66%", so the percentage is
        // rounded down.
        new RecordApi().upload("[{code:'q101003',answer:'A',status:1,labelId:101}]");
        click(main.getWindow().getDecorView(), "我的");
        waitFor(() -> find(mine, "66%") != null);

        // Settings opens without signing in.
        click(mine, "设置");
        openNext(SettingActivity.class);
        click(mine, "课程中心");
        // The course center needs an account, so the sign-in screen opens first.
        LoginActivity login = openNext(LoginActivity.class);
        ((EditText) login.findViewById(cn.callalin.android.framework.core.R.id.account__phone)).setText("13800005678");
        ((EditText) login.findViewById(cn.callalin.android.framework.core.R.id.account__password)).setText("secret1");
        ((CheckBox) login.findViewById(cn.callalin.android.framework.core.R.id.check_box)).setChecked(true);
        login.findViewById(cn.callalin.android.framework.core.R.id.account__login).performClick();
        // The course screen starts only after the sign-in answer has arrived.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openNext(CourseCenterActivity.class);
        // The name shown after sign-in ends in the phone number's last four digits.
        waitFor(() -> find(mine, "用户5678") != null);

        mine.findViewById(R.id.selnotia__share_qq).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        openNext(QQAssistActivity.class);
        // Runs the callbacks posted to the main thread, so the share result reaches the page.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
