/*
 * Reports a failed role application: dismisses the progress dialog unless the activity is
 * destroyed, clears submitting so submit() can run again, and shows the error text as a toast.
 */
package cn.callalin.android.saturn.owners.role;

import cn.callalin.android.core.utils.ToastUtils;

class ApplyErrorRunnable implements Runnable {
    final RoleApplyActivity activity;
    final String error;

    ApplyErrorRunnable(RoleApplyActivity activity, String error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        if ((this.activity.dialog != null) &&
                (!this.activity.destroyed)) {
            this.activity.dialog.dismiss();
        }
        this.activity.submitting = false;
        ToastUtils.showToast(this.error);
    }
}
