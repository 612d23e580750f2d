/*
 * Forwards a tap on the sync button to UploadImageFragment.startUpload.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.view.View;

class SyncClickListener implements View.OnClickListener {
    final UploadImageFragment fragment;

    SyncClickListener(UploadImageFragment p) {
        fragment = p;
    }

    @Override
    public void onClick(View v) {
        fragment.startUpload();
    }
}
