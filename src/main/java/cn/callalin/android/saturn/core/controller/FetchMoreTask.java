package cn.callalin.android.saturn.core.controller;

import java.util.List;

import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * Loads the next page on a worker from the controller's cursor; a failure is shown as a toast and
 * keeps the rows.
 */
class FetchMoreTask implements Runnable {
    final CommonFetchMoreController controller;

    FetchMoreTask(CommonFetchMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            PageRequest request = controller.buildRequest();
            PageResponse response = controller.fetchData(request);
            List list = response.getList();
            ToastUtils.post(new FetchMoreSuccessTask(this, list, request, response));
        } catch (Exception e) {
            ErrorReporter.report(e);
            controller.showExceptionToast(e);
        } finally {
            controller.loading = false;
        }
    }
}
