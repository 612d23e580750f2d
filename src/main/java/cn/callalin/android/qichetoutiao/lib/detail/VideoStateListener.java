/*
 * Keeps the fragment's video tip view in step with the player state. The config is bound on every
 * change. The tip is shown for the article while a type 2 video plays, is left as it is on pause,
 * and is hidden on any other state.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.video.manager.PlayState;
import cn.callalin.android.video.player.PlayStateListener;
import cn.callalin.android.video.widgets.CallalinVideoView;

class VideoStateListener implements PlayStateListener {
    final VideoDetailFragment fragment;

    VideoStateListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStateChanged(PlayState state, CallalinVideoView.VideoConfig data) {
        fragment.videoTipView.bindConfig(data);
        if (state == PlayState.playing
                && data != null
                && data.videoType == 2) {
            fragment.videoTipView.show(fragment.info.articleId);
        } else if (state != PlayState.pause) {
            fragment.videoTipView.hide();
        }
    }
}
