/*
 * Sends the application text, with the activity's role and tag id, through ApplyApi and reports
 * the outcome back to the activity.
 */
package cn.callalin.android.saturn.owners.role;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.owners.role.api.ApplyApi;

class SubmitRunnable implements Runnable {
    final RoleApplyActivity activity;
    final String content;

    SubmitRunnable(RoleApplyActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            String error = new ApplyApi().submit(this.activity.role, this.activity.tagId, this.content);
            // ApplyApi.submit returns an error message, and an empty one means success; a thrown
            // exception is reported as an error using its localized message.
            if (StringUtils.isEmpty(error)) {
                this.activity.onSubmitSuccess();
            } else {
                activity.onSubmitError(error);
            }
        } catch (Throwable e) {
            activity.onSubmitError(e.getLocalizedMessage());
        }
    }
}
