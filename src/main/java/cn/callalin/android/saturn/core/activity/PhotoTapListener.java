package cn.callalin.android.saturn.core.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a photo closes the viewer.
 */
class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ShowPhotoActivity this$0;

    PhotoTapListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this$0.finish();
    }
}
