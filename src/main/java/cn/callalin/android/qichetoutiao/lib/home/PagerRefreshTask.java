/*
 * Second half of ChannelLoadTask: once posted, it asks that task's fragment to refresh its pager.
 */
package cn.callalin.android.qichetoutiao.lib.home;

class PagerRefreshTask implements Runnable {
    final ChannelLoadTask task;

    PagerRefreshTask(ChannelLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.refreshPager();
    }
}
