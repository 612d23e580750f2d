package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.video.manager.PlayStateListener;

/** On mobile data the video asks before going on; an answer in landscape stays full screen. */
class NetworkPlayStateListener implements PlayStateListener {
    final VideoBroadcastReceiver receiver;

    NetworkPlayStateListener(VideoBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStateChanged(boolean isLand) {
        if (!isLand && receiver.fragment.videoView != null) {
            receiver.fragment.videoView.pause();
        }
    }
}
