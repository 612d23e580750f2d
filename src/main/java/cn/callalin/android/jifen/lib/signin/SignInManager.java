/*
 * Signs the user in for the day by posting the sign-in coin event through JifenEventApi on the
 * ApiExecutor. signIn checks the login first and only then runs a SignInTask, whose request,
 * success and failure steps report back to the given SignInListener.
 */
package cn.callalin.android.jifen.lib.signin;

import android.app.Activity;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.AccountManager2;
import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenEventApi;
import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.data.JifenEventResult;

/**
 * Daily sign-in: the coin event of the sign-in task, whose score grows with the days signed in a
 * row.
 */
public class SignInManager {
    public static final String SIGN_IN_EVENT = "qdjkbd";
    /**
     * Built eagerly, so getInstance needs no locking.
     */
    private static final SignInManager instance = new SignInManager();

    public static SignInManager getInstance() {
        return instance;
    }

    public String getNotificationText() {
        return CallalinConfig.getContext().getString(R.string.jifen__sign_in_notification_text);
    }

    /**
     * A logged-out user is sent to login and the sign-in is canceled. A new sign-in shows its
     * score popup.
     */
    public void signIn(Activity activity, SignInListener listener) {
        // For a logged-out user, login() is called and the listener hears onSignInCanceled. No
        // request is made, so signing in later takes a new call.
        if (!AccountManager2.Companion.getInstance().isLoggedIn()) {
            AccountManager2.Companion.getInstance().login();
            listener.onSignInCanceled();
            return;
        }
        ApiExecutor.execute(new SignInTask(activity, listener));
    }

    static class SignInTask extends ContextApiCallback<Activity, JifenEventResult> {
        final SignInListener listener;

        SignInTask(Activity activity, SignInListener listener) {
            super(activity);
            this.listener = listener;
        }

        @Override
        public JifenEventResult request() throws Exception {
            JifenEventResult result = new JifenEventApi().postEvent(new JifenEvent(SIGN_IN_EVENT));
            // A null result means no response. Throwing here keeps null away from onApiSuccess and
            // carries the no-network message instead.
            if (result == null) {
                throw new HttpException(CallalinConfig.getContext().getString(R.string.jifen__no_network));
            }
            return result;
        }

        @Override
        public void onApiSuccess(JifenEventResult result) {
            // A score of 0 shows no popup, but the listener still hears success.
            if (result.getScore() > 0) {
                JifenNavigator.showScorePopup(get(), result.getScore());
            }
            listener.onSignInSuccess();
        }

        @Override
        public void onApiFailure(Exception e) {
            ToastUtils.showToast(R.string.jifen__sign_in_failed);
            listener.onSignInFailed();
        }
    }
}
