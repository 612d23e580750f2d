package cn.callalin.android.qichetoutiao.lib.detail;

/** After the set-up, plays when the page allows it (wifi, or mobile data accepted). */
class VideoPostPlayTask implements Runnable {
    final VideoPlayTask task;

    VideoPostPlayTask(VideoPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.fragment.isDestroyed()) {
            task.fragment.playCheck.check(true);
        }
    }
}
