/*
 * Callback step that, on success through its ApiCallbackTask base, shows the soft keyboard for the
 * search activity's input field.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;
import cn.callalin.android.qichetoutiao.lib.util.ViewUtils;

class FocusInputTask extends ApiCallbackTask {

    final SearchActivity activity;

    FocusInputTask(SearchActivity activity, ApiContext callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ViewUtils.showKeyboard(activity.searchInput);
    }
}
