/*
 * Resumes playback through PlaybackManager when run, serving as the confirm action of the
 * mobile-data warning.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.video.manager.PlaybackManager;

class ResumePlayRunnable implements Runnable {
    final NetworkChangeReceiver receiver;

    ResumePlayRunnable(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        PlaybackManager.resume();
    }
}
