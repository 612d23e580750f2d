package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

/** Plays the video once the page allows it. */
class PlayCheckCallback {
    final VideoDetailFragment fragment;

    PlayCheckCallback(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    void check(boolean autoPlay) {
        ToastUtils.post(new VideoPlayRunnable(this, autoPlay));
    }
}
