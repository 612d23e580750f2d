/*
 * Sizes the fragment's scroll view after the first global layout and can then show it; the
 * listener removes itself on its first callback, so the measurement runs only once.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.callalin.android.core.utils.LogUtils;

class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoViewerFragment fragment;
    /**
     * 如果为 true,完成 layout 后，设置 scroll 为可见
     */
    final boolean scrollVisible;

    MaxHeightLayoutListener(PhotoViewerFragment fragment, boolean scrollVisible) {
        this.fragment = fragment;
        this.scrollVisible = scrollVisible;
    }

    @Override
    public void onGlobalLayout() {
        fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The cap is a quarter of the screen height, clipped to the root view's height: a 1920 px
        // screen gives 480, and a 400 px root lowers it to 400.
        int maxHeight = fragment.getContext().getResources().getDisplayMetrics().heightPixels / 4;
        maxHeight = Math.min(fragment.rootView.getHeight(), maxHeight);
        fragment.scrollView.setMaxHeight(maxHeight);
        LogUtils.i("TAG","scroll height : " + maxHeight);
        if (scrollVisible) {
            fragment.scrollView.setVisibility(View.VISIBLE);
        }
    }

}
