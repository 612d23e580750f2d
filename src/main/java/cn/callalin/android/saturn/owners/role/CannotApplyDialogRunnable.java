/*
 * When run, passes one can-apply result to the application page's static cannot-apply dialog, so
 * showing that dialog can be deferred to whenever the runnable is posted.
 */
package cn.callalin.android.saturn.owners.role;

import cn.callalin.android.saturn.owners.role.api.CanApplyApi;

class CannotApplyDialogRunnable implements Runnable {
    final CanApplyCheckRunnable check;
    final CanApplyApi.CanApplyEntity entity;

    CannotApplyDialogRunnable(CanApplyCheckRunnable check, CanApplyApi.CanApplyEntity entity) {
        this.check = check;
        this.entity = entity;
    }

    @Override
    public void run() {
        RoleApplyActivity.showCannotApplyDialog(entity);
    }
}
