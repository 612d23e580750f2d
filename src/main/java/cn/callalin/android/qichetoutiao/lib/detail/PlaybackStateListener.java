/*
 * Keeps VideoDetailFragment.playAllowed in step with the play condition. When playing becomes
 * allowed, the fragment's video resumes unless the user paused it. When it is disallowed, every
 * player is paused through MediaPlayerController.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.video.manager.MediaPlayerController;
import cn.callalin.android.video.manager.PlayConditionManager;

class PlaybackStateListener implements PlayConditionManager.Listener {
    final VideoDetailFragment fragment;

    PlaybackStateListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConditionChanged(boolean allowed) {
        fragment.playAllowed = allowed;
        if (fragment.playAllowed) {
            if (!fragment.userPaused) {
                fragment.videoView.play();
            }
        } else {
            MediaPlayerController.pauseAll();
        }
    }
}
