/*
 * Runnable that passes a stored exception to the network task's listener through onError, on
 * whichever thread runs it.
 */
package cn.callalin.android.select.car.library.model;

class ErrorTask implements Runnable {
    final NetworkTask task;
    final Exception error;

    ErrorTask(NetworkTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
