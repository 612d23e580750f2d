/*
 * Each click opens a new SignInDialog over the held SignInActivity, so every click starts a fresh
 * rules request.
 */
package cn.callalin.android.jifen.lib.signin;

import android.view.View;

import cn.callalin.android.jifen.lib.signin.dialog.SignInDialog;

class SignInRulesClickListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInRulesClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SignInDialog(activity).show();
    }
}
