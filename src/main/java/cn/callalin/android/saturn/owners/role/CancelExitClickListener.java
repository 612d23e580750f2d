/*
 * Dialog button that only dismisses its dialog, leaving the application page open so the user can
 * go on editing.
 */
package cn.callalin.android.saturn.owners.role;

import android.content.DialogInterface;

class CancelExitClickListener implements DialogInterface.OnClickListener {
    final RoleApplyActivity activity;

    CancelExitClickListener(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
