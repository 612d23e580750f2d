package cn.callalin.android.saturn.core.controller;

import android.view.View;

/**
 * A tap on the failure tips loads the first page again.
 */
class RetryListener implements View.OnClickListener {
    final CommonFetchMoreController controller;

    RetryListener(CommonFetchMoreController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.loadingDataTipsView.hide();
        controller.loadData();
    }
}
