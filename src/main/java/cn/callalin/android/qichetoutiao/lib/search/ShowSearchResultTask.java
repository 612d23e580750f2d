/*
 * Posted by LoadCategoryTask with the non-empty article list it found. On success it passes that
 * list to the search activity's showCategories.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import java.util.List;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class ShowSearchResultTask extends ApiCallbackTask {

    final LoadCategoryTask task;
    final List data;

    ShowSearchResultTask(LoadCategoryTask task, ApiContext callback, List data) {
        super(callback);
        this.task = task;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        task.activity.showCategories(data);
    }
}
