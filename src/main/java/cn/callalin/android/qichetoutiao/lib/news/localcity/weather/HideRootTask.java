/*
 * Hides the weather banner's root view after a failed fetch, unless the presenter's view was
 * detached in the meantime.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.view.View;

class HideRootTask implements Runnable {
    final FetchWeatherTask task;

    HideRootTask(FetchWeatherTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.detached) {
            return;
        }
        task.presenter.view.rootView.setVisibility(View.GONE);
    }
}
