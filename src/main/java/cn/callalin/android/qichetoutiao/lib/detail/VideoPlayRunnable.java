/*
 * Starts playback once the fragment reports that it can play for the given auto-play flag. It
 * hides the cover, and if a video view exists it plays it, starts progress updates and refreshes
 * the playing state.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

class VideoPlayRunnable implements Runnable {
    final PlayCheckCallback parent;
    final boolean autoPlay;

    VideoPlayRunnable(PlayCheckCallback parent, boolean autoPlay) {
        this.parent = parent;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        if (parent.fragment.canPlay(autoPlay)) {
            boolean shouldAutoPlay = autoPlay;
            // The cover is hidden even when videoView is null.
            parent.fragment.coverView.setVisibility(View.GONE);
            if (parent.fragment.videoView != null) {
                parent.fragment.videoView.play();
                parent.fragment.startProgressUpdate();
                parent.fragment.updatePlayingState();
            }
        }
    }
}
