/*
 * Passes the text from an InputDialog straight to the owning fragment's applyInputResult, with no
 * checks of its own.
 */
package cn.callalin.android.saturn.owners.certification.license;

import cn.callalin.android.saturn.owners.certification.view.InputDialog;

class InputResultListener implements InputDialog.OnResultListener {

    final LicenseCertificationFragment owner;

    InputResultListener(LicenseCertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String content) {
        owner.applyInputResult(content);
    }
}
