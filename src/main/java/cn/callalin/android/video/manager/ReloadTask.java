/*
 * Restarts the manager with its current item, then posts a RetryTask through HandlerUtils, which
 * reloads the video unless the manager has been stopped.
 */
package cn.callalin.android.video.manager;

import cn.callalin.android.core.utils.HandlerUtils;

class ReloadTask implements Runnable {
    final LoadErrorListener listener;

    ReloadTask(LoadErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.start(listener.manager.currentItem);
        HandlerUtils.post(new RetryTask(this));
    }
}
