/*
 * Forwards run to the wrapped Runnable and adds nothing, so that Runnable executes wherever the
 * wrapper is posted.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

final class RunnableWrapper implements Runnable {
    final Runnable task;

    RunnableWrapper(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        task.run();
    }
}
