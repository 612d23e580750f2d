/*
 * Delivers an exception caught by a FetchTagTask to that task's listener, reading the listener
 * from the task when it runs and skipping the call when it is null.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

class NotifyFailureTask implements Runnable {
    final Exception exception;
    final FetchTagTask task;

    NotifyFailureTask(FetchTagTask fetchTagTask, Exception exc) {
        this.task = fetchTagTask;
        this.exception = exc;
    }

    @Override
    public void run() {
        if (this.task.listener != null) {
            this.task.listener.onException(this.exception);
        }
    }
}
