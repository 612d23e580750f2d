package cn.callalin.android.saturn.core.activity;

import cn.callalin.android.saturn.core.ui.PullDownDismissFrameLayout;

/**
 * Fades the black background while a photo is dragged, and closes the viewer when it is let go
 * far enough.
 */
class PhotoDragListener implements PullDownDismissFrameLayout.DragListener {
    final ShowPhotoActivity showPhotoActivity;

    PhotoDragListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onDrag(float fraction) {
        showPhotoActivity.pullDownDismissLayout.getBackground().setAlpha((int) (255 * (1 - Math.min(1f, fraction))));
    }

    @Override
    public void onDismiss() {
        showPhotoActivity.finish();
        showPhotoActivity.overridePendingTransition(0, 0);
    }
}
