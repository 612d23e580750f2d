/*
 * Countdown for the price offer form: it hides the send-code label and shows the remaining seconds
 * while running, then shows the send-code label again when time runs out.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.CountDownTimer;
import android.view.View;

class VerifyCountDownTimer extends CountDownTimer {
    final PriceOfferFragment owner;

    VerifyCountDownTimer(PriceOfferFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.countDownView.setVisibility(View.GONE);
        owner.sendCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 59800 ms left shows "59s 后重发".
        owner.countDownView.setText((int) millisUntilFinished / 1000 + "s 后重发");
        owner.sendCodeView.setVisibility(View.GONE);
        owner.countDownView.setVisibility(View.VISIBLE);
    }
}
