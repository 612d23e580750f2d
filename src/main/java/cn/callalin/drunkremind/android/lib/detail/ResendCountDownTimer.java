/*
 * Drives the resend countdown in the owner-news fragment, showing the seconds left in place of the
 * send-code link and restoring the link when time runs out.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.CountDownTimer;
import android.view.View;

class ResendCountDownTimer extends CountDownTimer {
    final CarOwnerNewsFragment fragment;

    ResendCountDownTimer(CarOwnerNewsFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.countDownView.setVisibility(View.GONE);
        this.fragment.sendCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59,999 ms left shows 59s 后重发.
        this.fragment.countDownView.setText(((int) millisUntilFinished) / 1000 + "s 后重发");
        this.fragment.sendCodeView.setVisibility(View.GONE);
        this.fragment.countDownView.setVisibility(View.VISIBLE);
    }
}
