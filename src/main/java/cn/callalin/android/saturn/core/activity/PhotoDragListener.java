package cn.callalin.android.saturn.core.activity;

import cn.callalin.android.saturn.core.ui.PullDownDismissFrameLayout;

/**
 * Fades the black background while a photo is dragged, and closes the viewer when it is let go
 * far enough.
 */
class PhotoDragListener implements PullDownDismissFrameLayout.DragListener {
    final ShowPhotoActivity this$0;

    PhotoDragListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onDrag(float fraction) {
        this$0.pullDownDismissLayout.getBackground().setAlpha((int) (255 * (1 - Math.min(1f, fraction))));
    }

    @Override
    public void onDismiss() {
        this$0.finish();
        this$0.overridePendingTransition(0, 0);
    }
}
