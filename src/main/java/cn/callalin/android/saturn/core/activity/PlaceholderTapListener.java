package cn.callalin.android.saturn.core.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a page still loading closes the viewer.
 */
class PlaceholderTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ShowPhotoActivity this$0;

    PlaceholderTapListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this$0.finish();
    }
}
