/*
 * The download button only asks the photo page to request its permission; ShowPhotoActivity does
 * the rest.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ShowPhotoActivity showPhotoActivity;

    DownloadClickListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        showPhotoActivity.requestPermission();
    }
}
