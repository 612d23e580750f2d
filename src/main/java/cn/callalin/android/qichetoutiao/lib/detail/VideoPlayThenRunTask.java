/*
 * Runs the fragment's prepareVideo with the given play info, then posts the supplied callback
 * through ToastUtils.post. The callback therefore runs in its own later step, only after
 * prepareVideo has returned.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.video.VideoPlayInfo;

class VideoPlayThenRunTask implements Runnable {
    final VideoDetailFragment fragment;
    final VideoPlayInfo videoInfo;
    final Runnable callback;

    VideoPlayThenRunTask(VideoDetailFragment fragment, VideoPlayInfo videoInfo, Runnable callback) {
        this.fragment = fragment;
        this.videoInfo = videoInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.prepareVideo(videoInfo);
        ToastUtils.post(callback);
    }
}
