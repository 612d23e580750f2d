/*
 * Passes the exception captured at construction to the listener's onException when run, and does
 * nothing if the listener is null.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

class ReportExceptionTask implements Runnable {
    final Exception exception;
    final SubscribeListener listener;
    final SubscribeManager subscribeManager;

    ReportExceptionTask(SubscribeManager subscribeManager, SubscribeListener subscribeListener, Exception exc) {
        this.subscribeManager = subscribeManager;
        this.listener = subscribeListener;
        this.exception = exc;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            this.listener.onException(this.exception);
        }
    }
}
