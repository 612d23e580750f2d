package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.video.widgets.CallalinVideoView;

/** A video playing from its download remembers where it got to. */
class VideoProgressListener implements CallalinVideoView.OnProgressListener {
    final VideoPlayTask task;

    VideoProgressListener(VideoPlayTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long position, long duration) {
        task.fragment.lastPosition = position;
    }
}
