/*
 * Completes a successful application: dismisses the progress dialog if the activity is still
 * alive, clears submitting, shows a success toast and closes the screen.
 */
package cn.callalin.android.saturn.owners.role;

import cn.callalin.android.core.utils.ToastUtils;

class ApplySuccessRunnable implements Runnable {
    final RoleApplyActivity activity;

    ApplySuccessRunnable(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((this.activity.dialog != null) &&
                (!this.activity.destroyed)) {
            this.activity.dialog.dismiss();
        }
        this.activity.submitting = false;
        ToastUtils.showToast("发送申请成功, 请等待管理员审核");
        // Clearing the input before finish() makes the overridden finish skip its unsaved-input
        // confirmation and close directly.
        this.activity.input.setText("");
        this.activity.finish();
    }
}
