/*
 * Dialog button that dismisses its dialog before closing the application page through
 * finishWithoutPrompt, so the dialog is gone by the time the activity finishes.
 */
package cn.callalin.android.saturn.owners.role;

import android.content.DialogInterface;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final RoleApplyActivity activity;

    ConfirmExitClickListener(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithoutPrompt();
    }
}
