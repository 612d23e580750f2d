/*
 * Shows the sign-in rules in an alert. It opens with a loading message and starts fetching the
 * rules from SignInApi in the constructor, before show is called.
 */
package cn.callalin.android.jifen.lib.signin.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInRules;

/**
 * The sign-in rules, as the server gives them.
 */
public class SignInDialog extends AlertDialog {

    public SignInDialog(Activity activity) {
        super(activity);
        setTitle(R.string.jifen__sign_in_rules);
        setMessage(activity.getString(R.string.jifen__loading));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
        ApiExecutor.execute(new ContextApiCallback<Activity, SignInRules>(activity) {
            @Override
            public SignInRules request() throws Exception {
                return new SignInApi().getSignInRules();
            }

            @Override
            public void onApiSuccess(SignInRules rules) {
                // Replaces the loading text once the rules arrive. Only success is handled here,
                // so a failed request leaves the loading message in place until OK is pressed.
                setMessage(rules.getContent());
            }
        });
    }
}
