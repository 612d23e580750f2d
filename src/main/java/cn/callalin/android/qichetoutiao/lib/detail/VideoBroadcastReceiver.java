/*
 * Reacts to two broadcasts for a video detail fragment. A video-activity-finished action releases
 * the shared media player. A connectivity change while playing on a mobile connection asks the
 * fragment's video view to recheck its play state.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.video.manager.MediaPlayerController;

class VideoBroadcastReceiver extends BroadcastReceiver {
    final VideoDetailFragment fragment;

    VideoBroadcastReceiver(VideoDetailFragment videoDetailFragment) {
        super();
        this.fragment = videoDetailFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Releases the player through the static MediaPlayerController, regardless of the
        // fragment's own state.
        if ("cn.callalin.android.qichetoutiao.video_activity_finished".equals(intent.getAction())) {
            MediaPlayerController.release();
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && MediaPlayerController.isPlaying()
                && NetworkUtils.isMobileConnected() && fragment.videoView != null) {
            fragment.videoView.checkPlayState(new NetworkPlayStateListener(this));
        }
    }
}
