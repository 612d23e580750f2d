/*
 * Fetches the first page on the worker started by loadData, then posts FetchSuccessTask and a
 * TipsUpdateTask for the result. An ApiException's own description is shown, while any other
 * exception shows a fixed retry message instead. Both error paths report the error and attach the
 * retry listener.
 */
package cn.callalin.android.saturn.core.controller;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class FetchTask implements Runnable {

    final CommonFetchMoreController controller;

    FetchTask(CommonFetchMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            PageRequest request = controller.buildRequest();
            PageResponse response = controller.fetchData(request);

            final List list = response.getList();
            ToastUtils.post(new FetchSuccessTask(this,list,request,response));
            controller.updateTipsWithData(list);
        } catch (ApiException e) {
            ErrorReporter.report(e);
            controller.showExceptionTips(e);
            controller.bindRetryListener();
        } catch (Exception e) {
            ErrorReporter.report(e);
            controller.showExceptionTips(new RuntimeException("加载失败，点此重试吧"));
            controller.bindRetryListener();
        } finally {
            // Cleared here, before FetchFinishTask runs, so a new loadData may start as soon as
            // the worker finishes.
            controller.loading = false;
            ToastUtils.post(new FetchFinishTask(this));
        }
    }
}
