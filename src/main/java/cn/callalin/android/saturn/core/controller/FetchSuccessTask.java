/*
 * Applies the first page posted by FetchTask. A non-empty page replaces the whole list and sets
 * the cursor for the next load-more. interceptResponse may then take over the response before
 * ActivityHelper.handleResponse sees it.
 */
package cn.callalin.android.saturn.core.controller;

import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

import java.util.List;

class FetchSuccessTask implements Runnable {

    final FetchTask task;
    final List list;
    final PageRequest request;
    final PageResponse response;

    FetchSuccessTask(FetchTask task, List list, PageRequest request, PageResponse response) {
        this.task = task;
        this.list = list;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // With an empty page, the old items stay on screen and the cursor keeps the null set by
        // loadData.
        if (CollectionUtils.isNotEmpty(list)) {
            task.controller.replaceData(request, list);
            task.controller.cursor = task.controller.calculateCursor(request, list, response.getCursor());
            LogUtils.e("loadData get cursor", String.valueOf(task.controller.cursor));
        }
        // The hook is asked for empty pages too.
        boolean isIntercept = task.controller.interceptResponse(request, task.controller.fetchMoreHelper, response);
        if (!isIntercept) {
            ActivityHelper.handleResponse(task.controller.fetchMoreHelper, response);
        }
    }
}
