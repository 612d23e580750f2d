/*
 * Posted by LoadCategoryTask when a category has no articles. On success it hides the loading view
 * with GONE, so the view also gives up its layout space.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.view.View;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class HideLoadingTask extends ApiCallbackTask {

    final LoadCategoryTask task;

    HideLoadingTask(LoadCategoryTask task, ApiContext callback) {
        super(callback);
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.activity.loadingView.setVisibility(View.GONE);
    }
}
