/*
 * Shows the empty-data tips only when tipVisible is true and the fetched page was empty; in every
 * other case, the tips view is hidden.
 */
package cn.callalin.android.saturn.core.controller;

import cn.callalin.android.core.utils.CollectionUtils;

import java.util.List;

class TipsUpdateTask implements Runnable {

    final CommonFetchMoreController controller;
    final List list;

    TipsUpdateTask(CommonFetchMoreController controller, List list) {
        this.controller = controller;
        this.list = list;
    }

    @Override
    public void run() {
        if (!controller.tipVisible) {
            controller.loadingDataTipsView.hide();
            return;
        }
        if (CollectionUtils.isNotEmpty(list)) {
            controller.loadingDataTipsView.hide();
            return;
        }
        controller.updateTips();
    }
}
