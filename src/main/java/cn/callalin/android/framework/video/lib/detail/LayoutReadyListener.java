/*
 * One-shot global-layout listener: once the fragment's recyclerView is laid out, it unregisters
 * itself, clears the fragment's reference to it and calls onIdle.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoDetailFragment fragment;

    LayoutReadyListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.recyclerView.isLaidOut()) {
            fragment.recyclerView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
            fragment.layoutReadyListener = null;
            fragment.onIdle();
        }
    }
}
