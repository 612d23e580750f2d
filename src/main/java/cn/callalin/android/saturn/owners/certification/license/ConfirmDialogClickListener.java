/*
 * Handles the cancel-type button of a confirmation dialog: it reports the cancel action to
 * CertificationDialogs and then dismisses the dialog, leaving the fragment's state as it was.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.content.DialogInterface;

import cn.callalin.android.saturn.owners.certification.CertificationDialogs;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final LicenseCertificationFragment owner;

    ConfirmDialogClickListener(LicenseCertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CertificationDialogs.DialogActions.onCancelClick();
        dialogInterface.dismiss();
    }
}
