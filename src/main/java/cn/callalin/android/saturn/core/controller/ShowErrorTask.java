/*
 * Ends one refresh, then shows a fetch error. With items already listed, the message goes to the
 * loading dialog through showToast; with an empty list, it goes to the tips view, which is hidden
 * instead when tipVisible is false.
 */
package cn.callalin.android.saturn.core.controller;

import cn.callalin.android.core.utils.CollectionUtils;

class ShowErrorTask implements Runnable {

    final CommonFetchMoreController controller;
    final String message;

    ShowErrorTask(CommonFetchMoreController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        controller.finishRefresh();
        if (CollectionUtils.isNotEmpty(controller.adapter.getDataList())) {
            controller.showToast(message);
        } else {
            if (!controller.tipVisible) {
                controller.loadingDataTipsView.hide();
                return;
            }
            controller.loadingDataTipsView.showTips(message);
        }
    }
}
