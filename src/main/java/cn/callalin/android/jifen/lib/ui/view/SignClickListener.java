/*
 * A click handler that starts SignInActivity using the clicked view's own context. It keeps the
 * SignStateUpdater it was built with in a field.
 */
package cn.callalin.android.jifen.lib.ui.view;

import android.content.Intent;
import android.view.View;

import cn.callalin.android.jifen.lib.signin.SignInActivity;

/**
 * Opens the sign-in page, which signs the user in.
 */
class SignClickListener implements View.OnClickListener {
    final SignStateUpdater updater;

    SignClickListener(SignStateUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), SignInActivity.class));
    }
}
