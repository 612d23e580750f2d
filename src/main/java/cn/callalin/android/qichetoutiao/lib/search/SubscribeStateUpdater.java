/*
 * Applies the flag found by SubscribeCheckTask to that task's helper via updateSubscribeState,
 * which re-enables and relabels the button.
 */
package cn.callalin.android.qichetoutiao.lib.search;

class SubscribeStateUpdater implements Runnable {

    final SubscribeCheckTask task;
    final boolean subscribed;

    SubscribeStateUpdater(SubscribeCheckTask task, boolean subscribed) {
        this.task = task;
        this.subscribed = subscribed;
    }


    @Override
    public void run() {
        task.helper.updateSubscribeState(subscribed);
    }
}
