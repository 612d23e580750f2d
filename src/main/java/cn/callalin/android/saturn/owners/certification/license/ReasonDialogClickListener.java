/*
 * Handles the confirm button of a dialog about a reason: it reports the confirm action, passes the
 * reason to the owning fragment's confirmReason, then dismisses the dialog.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.content.DialogInterface;

import cn.callalin.android.saturn.owners.certification.CertificationDialogs;

class ReasonDialogClickListener implements DialogInterface.OnClickListener {

    final LicenseCertificationFragment owner;
    /**
     * Fixed when the listener is built, so each dialog confirms the reason it was created with.
     */
    final String reason;

    ReasonDialogClickListener(LicenseCertificationFragment owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CertificationDialogs.DialogActions.onConfirmClick();
        owner.confirmReason(reason);
        dialogInterface.dismiss();
    }
}
