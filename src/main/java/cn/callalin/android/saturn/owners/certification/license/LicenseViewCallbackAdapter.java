/*
 * Adapts CarLicenseView's callback interface to the owning fragment by forwarding each license
 * action to handleLicenseAction.
 */
package cn.callalin.android.saturn.owners.certification.license;

import cn.callalin.android.saturn.owners.certification.mvp.view.CarLicenseView;

class LicenseViewCallbackAdapter implements CarLicenseView.Callback {

    final LicenseCertificationFragment owner;

    LicenseViewCallbackAdapter(LicenseCertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLicenseAction() {
        owner.handleLicenseAction();
    }
}
