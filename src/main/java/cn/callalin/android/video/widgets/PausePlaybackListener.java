/*
 * When called with true it marks the view interrupted, pauses it and records pause as lastState;
 * with false it only clears interrupted and does not resume playback.
 */
package cn.callalin.android.video.widgets;

import cn.callalin.android.video.manager.PlayState;
import cn.callalin.android.video.manager.PlayStateListener;

class PausePlaybackListener implements PlayStateListener {

    final CallalinVideoView videoView;

    PausePlaybackListener(CallalinVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onStateChanged(boolean isLand) {
        videoView.interrupted = isLand;
        if (isLand) {
            videoView.pause();
            videoView.lastState = PlayState.pause;
        }
    }
}
