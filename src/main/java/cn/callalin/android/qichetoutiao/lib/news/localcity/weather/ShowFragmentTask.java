/*
 * Tells the owning LocalCityFragment that locating failed, unless the presenter's view has already
 * been detached.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

class ShowFragmentTask implements Runnable {
    final LocationFetchTask task;

    ShowFragmentTask(LocationFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.detached) {
            return;
        }
        task.presenter.fragment.onLocationFailed();
    }
}
