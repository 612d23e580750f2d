/*
 * Second step of a retry: calls reloadVideo on the manager reached through its ReloadTask,
 * skipping it once stopped is set.
 */
package cn.callalin.android.video.manager;

class RetryTask implements Runnable {
    final ReloadTask task;

    RetryTask(ReloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.listener.manager.stopped) {
            task.listener.manager.reloadVideo();
        }
    }
}
