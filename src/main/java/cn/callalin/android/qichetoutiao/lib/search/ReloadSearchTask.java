/*
 * Callback step that calls refreshData on the search activity on success. It holds the activity
 * directly rather than going through a removal task.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class ReloadSearchTask extends ApiCallbackTask {

    final SearchActivity activity;

    ReloadSearchTask(SearchActivity activity, ApiContext callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.refreshData();
    }
}
