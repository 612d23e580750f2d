/*
 * Posted by FetchTask after each first-page fetch, success or failure, to end one refresh and then
 * run the completion and finished hooks in that order.
 */
package cn.callalin.android.saturn.core.controller;

class FetchFinishTask implements Runnable {

    final FetchTask task;

    FetchFinishTask(FetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.finishRefresh();
        task.controller.onRefreshComplete();
        task.controller.onLoadFinished();
    }
}
