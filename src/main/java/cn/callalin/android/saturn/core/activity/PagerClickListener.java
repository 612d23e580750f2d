/*
 * Any click on the view this is set on closes the photo viewer by finishing ShowPhotoActivity.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
    final ShowPhotoActivity showPhotoActivity;

    PagerClickListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        showPhotoActivity.finish();
    }
}
