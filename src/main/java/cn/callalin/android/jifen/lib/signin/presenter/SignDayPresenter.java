/*
 * Fills one day cell of the sign-in calendar from a SignInData: a date label of today, tomorrow or
 * month.day, the award icon, and the background, status badge and text colour chosen by status
 * code. Taps on the icon go through LoginCheckClickListener, or through RedoClickListener for
 * status 1. RedoClickListener reads the signInInfo set by setSignInInfo and calls redoSignIn on
 * confirm. redoSignIn runs a RedoSignInCallback that shares this presenter's progress dialog and
 * listener.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.app.ProgressDialog;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.AccountManager2;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.SignInListener;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @功能说明:day item presenter
 */
public class SignDayPresenter extends BasePresenter<SignDayItemView, SignInData> {

    /**
     * Shared by every instance; getDate() strings are expected in this year-month-day form.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /* package */ MySignInInfoViewModel signInInfo;
    /* package */ SignInListener listener;
    /* package */ ProgressDialog progressDialog;

    /**
     * When true, the tomorrow label is never used and that day shows month.day; today is still
     * labelled.
     */
    private boolean showDateOnly = false;

    public SignDayPresenter(SignDayItemView view, SignInListener listener, boolean showDateOnly) {
        super(view);
        this.listener = listener;

        // Built once here from the view's context; RedoSignInCallback shows and dismisses it.
        this.progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setMessage(StringUtils.getString(R.string.jifen__sign_in_pending));

        this.showDateOnly = showDateOnly;
    }

    /**
     * 确保用户已经登录
     *
     * @return 是否已经登录
     */
    /* package */ final boolean ensureLoggedIn() {
        // On false the login flow has been started; RedoClickListener stops there, while
        // LoginCheckClickListener ignores the result.
        if (!AccountManager2.Companion.getInstance().isLoggedIn()) {
            AccountManager2.Companion.getInstance().login();
            return false;
        }
        return true;
    }

    /* package */ final void redoSignIn(String date) {
        ApiExecutor.execute(new RedoSignInCallback(this, null, date));
    }

    @Override
    public void bind(final SignInData signInData) {
        if (signInData == null) {
            return;
        }

        boolean isToday = false;
        try {
            // If parsing fails, the date label is left as it was and isToday stays false, so the
            // blue override below is skipped.
            Date day = DATE_FORMAT.parse(signInData.getDate());
            Calendar nowCal = Calendar.getInstance();
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTime(day);
            // YEAR and DAY_OF_YEAR are compared. The next calendar day means tomorrow. Anything
            // else shows month.day, such as 3.7 for 2024-03-07, because Calendar.MONTH is
            // zero-based.
            Calendar tomorrowCal = (Calendar) nowCal.clone();
            // Cloning before adding a day keeps nowCal on today; adding to DAY_OF_YEAR rolls into
            // the next year, so the last day of a year still finds tomorrow.
            tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
            if (nowCal.get(Calendar.YEAR) == dayCal.get(Calendar.YEAR)
                    && nowCal.get(Calendar.DAY_OF_YEAR) == dayCal.get(Calendar.DAY_OF_YEAR)) {
                view.getDate().setText(R.string.jifen__today);
                isToday = true;
            } else {
                if (!showDateOnly && tomorrowCal.get(Calendar.YEAR) == dayCal.get(Calendar.YEAR)
                        && tomorrowCal.get(Calendar.DAY_OF_YEAR) == dayCal.get(Calendar.DAY_OF_YEAR)) {
                    view.getDate().setText(R.string.jifen__tomorrow);
                } else {
                    view.getDate().setText((dayCal.get(Calendar.MONTH) + 1) + "." + (dayCal.get(Calendar.DAY_OF_MONTH)));
                }
            }
        } catch (ParseException e) {
        }
        view.getIcon().displayImage(signInData.getAwardIconUrl(), R.drawable.jifen__bg_day_bg_default);
        // Set for every status first; only case 1 replaces it with RedoClickListener, so other
        // days just prompt login when tapped.
        view.getIconContainer().setOnClickListener(new LoginCheckClickListener(this));
        int status = signInData.getStatus();
        switch (status) {
            case 1: // 可补签
                view.getIconContainer().setBackgroundResource(R.drawable.jifen__bg_day_circle_grey);
                view.getStatus().setImageResource(R.drawable.jifen__ic_sign_in_redo);
                view.getDate().setTextColor(view.getResources().getColor(R.color.jifen__sign_in_black));
                view.getIconContainer().setOnClickListener(new RedoClickListener(this, signInData));
                break;
            case 2:
                view.getIconContainer().setBackgroundResource(R.drawable.jifen__bg_day_circle_grey);
                view.getDate().setTextColor(view.getResources().getColor(R.color.jifen__sign_in_black));
                // Resource id 0 clears the badge image.
                view.getStatus().setImageResource(0);
                break;
            case 3: // 已完成
                view.getIconContainer().setBackgroundResource(R.drawable.jifen__bg_day_circle_blue);
                view.getStatus().setImageResource(R.drawable.jifen__ic_sign_in_finished);
                view.getDate().setTextColor(view.getResources().getColor(R.color.jifen__sign_in_blue));
                break;
            // Unknown statuses leave background, badge and date colour untouched.
            default:
                break;
        }

        // Applied after the switch so today's date is blue whatever its status.
        if (isToday) {
            view.getDate().setTextColor(view.getResources().getColor(R.color.jifen__sign_in_blue));
        }
    }

    public void setSignInInfo(MySignInInfoViewModel signInInfo) {
        this.signInInfo = signInInfo;
    }
}
