/*
 * Hides the toolbar and top bar when run, with an optional animation, and shows the separate
 * progress display instead. It acts only if the toolbar is still visible and videoView.count still
 * equals the value captured at construction, so any change of count in between makes this run do
 * nothing.
 */
package cn.callalin.android.video.widgets;

import android.view.View;

class HideToolbarTask implements Runnable {

    final CallalinVideoView videoView;
    final boolean animate;
    final int savedCount;

    HideToolbarTask(CallalinVideoView videoView, boolean animate) {
        this.videoView = videoView;
        this.animate = animate;
        this.savedCount = videoView.count;
    }

    @Override
    public void run() {
        if (savedCount == videoView.count && videoView.toolbar.getVisibility() == View.VISIBLE) {
            if (animate) {
                videoView.toolbar.startAnimation(videoView.hideAnimation);
                videoView.topBar.startAnimation(videoView.hideAnimation);
            }
            // The toolbar becomes INVISIBLE and keeps its layout space, while topBar becomes GONE
            // and gives its space up.
            videoView.toolbar.setVisibility(View.INVISIBLE);
            videoView.topBar.setVisibility(View.GONE);
            videoView.setShowProgressVisible(true);
        }
    }
}
