/*
 * Applies a later page once posted. When the page has items, they are appended and the cursor is
 * advanced from the response cursor. The response then goes to interceptResponse and, unless that
 * returns true, to ActivityHelper.handleResponse with the controller's FetchMoreHelper.
 */
package cn.callalin.android.saturn.core.controller;

import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

import java.util.List;

class FetchMoreSuccessTask implements Runnable {

    final FetchMoreTask task;
    final List list;
    final PageRequest request;
    final PageResponse response;

    FetchMoreSuccessTask(FetchMoreTask task, List list, PageRequest request, PageResponse response) {
        this.task = task;
        this.list = list;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // An empty or null page leaves both the list and the cursor as they were, so the next
        // load-more asks with the same cursor.
        if (CollectionUtils.isNotEmpty(list)) {
            task.controller.appendData(request, list);
            task.controller.cursor = task.controller.calculateCursor(request, list, response.getCursor());
            LogUtils.e("fetchMore calculate cursor", String.valueOf(task.controller.cursor));
        }
        boolean isIntercept = task.controller.interceptResponse(request, task.controller.fetchMoreHelper, response);
        if (!isIntercept) {
            ActivityHelper.handleResponse(task.controller.fetchMoreHelper, response);
        }
    }
}
