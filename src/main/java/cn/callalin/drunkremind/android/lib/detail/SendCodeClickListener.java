/*
 * Handles the send-code click: once validatePhone accepts the number, it starts the resend
 * countdown and asks for a code for owner.phone.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final PriceOfferFragment owner;

    SendCodeClickListener(PriceOfferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // validatePhone stores the entered number in owner.phone, which the code request below
        // then uses.
        if (owner.validatePhone()) {
            owner.startCountDown();
            if (owner.authPresenter != null) {
                owner.authPresenter.requestAuthCode(owner.phone);
            }
        }
    }
}
