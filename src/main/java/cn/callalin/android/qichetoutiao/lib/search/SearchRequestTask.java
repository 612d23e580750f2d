package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class SearchRequestTask extends ApiCallbackTask {

    final String keyword;
    final SearchActivity activity;

    SearchRequestTask(SearchActivity activity, ApiContext callback, String keyword) {
        super(callback);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess() {
        // Reads the search type key when run, not when this task was created. It starts a fresh
        // SearchTask for keyword.
        ApiTasks.execute(new SearchActivity.SearchTask(activity, keyword, activity.getSearchTypeKey(), true));
    }
}
