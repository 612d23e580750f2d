/*
 * Forwards a tap on the progress panel's cancel view to UploadImageFragment.cancelUpload.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UploadImageFragment p;

    CancelClickListener(UploadImageFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        p.cancelUpload();
    }
}
