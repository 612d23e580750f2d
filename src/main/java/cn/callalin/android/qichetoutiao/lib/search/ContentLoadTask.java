/*
 * Callback step that, on success, asks the loader's owner to load content for the keyword into the
 * loader's view, passing the refresh flag.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.qichetoutiao.lib.ApiCallbackTask;

class ContentLoadTask extends ApiCallbackTask {

    final SearchDataLoader loader;
    final String keyword;
    final boolean refresh;

    ContentLoadTask(SearchDataLoader loader, ApiContext callback, String keyword, boolean refresh) {
        super(callback);
        this.loader = loader;
        this.keyword = keyword;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess() {
        // loadType is read from the loader when this runs, not when the task was built.
        loader.owner.loadContent(loader.view, keyword, refresh, loader.loadType);
    }
}
