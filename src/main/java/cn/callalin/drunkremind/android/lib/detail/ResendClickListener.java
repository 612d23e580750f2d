/*
 * Resend link in the owner-news fragment: after validatePhone passes, the countdown starts and a
 * code is requested for the fragment's phone; the countdown starts even with no presenter
 * attached.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final CarOwnerNewsFragment fragment;

    ResendClickListener(CarOwnerNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.validatePhone()) {
            this.fragment.startCountDown();
            if (this.fragment.authPresenter != null) {
                this.fragment.authPresenter.requestAuthCode(this.fragment.phone);
            }
        }
    }
}
