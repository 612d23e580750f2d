/*
 * Handles the auth button: validateAuthInput first refreshes and checks the dialog's phone and
 * authCode fields, and only then are those fresh values sent to the presenter.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class AuthButtonClickListener implements View.OnClickListener {
    final AuthenticatePhoneDialog dialog;

    AuthButtonClickListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.validateAuthInput() && this.dialog.authPresenter != null) {
            this.dialog.authPresenter.authenticatePhoneNumber(this.dialog.phone, this.dialog.authCode);
        }
    }
}
