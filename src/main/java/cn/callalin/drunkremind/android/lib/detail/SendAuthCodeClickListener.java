/*
 * Send-code link in the verification dialog: validatePhone stores and checks the typed phone, then
 * the countdown starts and the presenter, if attached, is asked for a code for that phone.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class SendAuthCodeClickListener implements View.OnClickListener {
    final AuthenticatePhoneDialog dialog;

    SendAuthCodeClickListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.validatePhone()) {
            this.dialog.startCountdown();
            if (this.dialog.authPresenter != null) {
                this.dialog.authPresenter.requestAuthCode(this.dialog.phone);
            }
        }
    }
}
