/*
 * Posted by RemoveCategoryTask after a category is removed. On success it makes the owning search
 * activity reload its data.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class RefreshSearchTask extends ApiCallbackTask {

    final RemoveCategoryTask task;

    RefreshSearchTask(RemoveCategoryTask task, ApiContext callback) {
        super(callback);
        this.task = task;
    }

    @Override
    public void onSuccess() {
        task.activity.refreshData();
    }
}
