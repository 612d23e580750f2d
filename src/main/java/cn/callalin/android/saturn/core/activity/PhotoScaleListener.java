/*
 * Disables pull-down dismissal while the photo is zoomed past scale 1 and turns it back on at 1 or
 * below, so a drag on a zoomed photo does not start the close gesture.
 */
package cn.callalin.android.saturn.core.activity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoScaleListener implements PhotoViewAttacher.OnScaleChangeListener {
    final ShowPhotoActivity showPhotoActivity;
    final PhotoView val$photoView;

    PhotoScaleListener(ShowPhotoActivity showPhotoActivity, PhotoView photoView) {
        this.showPhotoActivity = showPhotoActivity;
        val$photoView = photoView;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (val$photoView.getScale() > 1.0f) {
            showPhotoActivity.pullDownDismissLayout.setPullCloseEnable(false);
        } else {
            showPhotoActivity.pullDownDismissLayout.setPullCloseEnable(true);
        }
    }
}
