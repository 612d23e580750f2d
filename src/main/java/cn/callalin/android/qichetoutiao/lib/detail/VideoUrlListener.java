package cn.callalin.android.qichetoutiao.lib.detail;

import android.util.Log;
import android.webkit.URLUtil;

import cn.callalin.android.video.player.NativePlayerCore;
import cn.callalin.android.video.player.PlayerCore;
import cn.callalin.android.video.widgets.CallalinVideoView;

class VideoUrlListener implements CallalinVideoView.OnPlayerPrepareListener {
    final VideoDetailFragment fragment;

    VideoUrlListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare(PlayerCore videoStatus, String category, String data) {
        // Starts playback only for a network URL on the native player core. Any error thrown by
        // startPlay is logged.
        if (!URLUtil.isNetworkUrl(data)
                || !(videoStatus instanceof NativePlayerCore)) {
            return;
        }

        try {
            fragment.startPlay();
        } catch (Throwable e) {
            Log.w("VideoUrlListener", "startPlay failed", e);
        }
    }
}
