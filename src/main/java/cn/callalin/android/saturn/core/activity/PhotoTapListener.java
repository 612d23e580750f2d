/*
 * Tap coordinates are ignored: a tap anywhere on the photo view finishes ShowPhotoActivity, the
 * same outcome as PagerClickListener.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a photo closes the viewer.
 */
class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ShowPhotoActivity showPhotoActivity;

    PhotoTapListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        showPhotoActivity.finish();
    }
}
