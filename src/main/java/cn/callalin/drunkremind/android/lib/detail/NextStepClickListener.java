/*
 * Handles the next-step button once the fragment's input validates. Without a query config of
 * inquiry type 3 that carries a phone, it opens the phone verification dialog in no-pop mode and
 * submits the clue; otherwise it dials the configured phone, submits the clue and finishes the
 * activity.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.drunkremind.android.lib.common.PhoneCallHelper;

class NextStepClickListener implements View.OnClickListener {
    final CarOwnerNewsFragment fragment;

    NextStepClickListener(CarOwnerNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.validateInput()) {
            if (this.fragment.queryConfig == null || this.fragment.queryConfig.getInquiryType() != 3 || !StringUtils.isNotEmpty(this.fragment.queryConfig.getPhone())) {
                AuthenticatePhoneDialog dialog = AuthenticatePhoneDialog.newInstanceNoPop(this.fragment.phoneEdit.getText().toString(), this.fragment.carInfo, 2, true);
                dialog.show(this.fragment.getActivity().getSupportFragmentManager(), null);
                // The dialog reads this listener only when it is dismissed, so attaching it right
                // after show still takes effect.
                dialog.setDismissListener(new AuthResultCallback(this));
                this.fragment.submitClue();
                return;
            }
            PhoneCallHelper.callPhone(this.fragment.carInfo, this.fragment.queryConfig.getPhone(), true, 0.0f, 108);
            this.fragment.submitClue();
            if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                this.fragment.getActivity().finish();
            }
        }
    }
}
