package cn.callalin.android.saturn.core.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a page still loading closes the viewer.
 */
class PlaceholderTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ShowPhotoActivity showPhotoActivity;

    PlaceholderTapListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        showPhotoActivity.finish();
    }
}
