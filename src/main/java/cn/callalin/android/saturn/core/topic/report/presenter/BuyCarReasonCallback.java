/*
 * Copies the reasons chosen in a picker into the report form model, replacing the previous
 * selection. It then asks the presenter to redisplay the reasons and recheck whether the next step
 * is allowed.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import cn.callalin.android.saturn.core.topic.report.model.ReportItemsFormModel;
import cn.callalin.android.saturn.core.topic.report.reason.ReasonSelectCallback;

import java.util.List;

class BuyCarReasonCallback implements ReasonSelectCallback {
    final ReportFormPresenter presenter;
    final ReportItemsFormModel model;

    BuyCarReasonCallback(ReportFormPresenter presenter, ReportItemsFormModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onSelected(List<String> dataList) {
        // Clearing first makes the new selection replace the old one rather than extend it. A null
        // list leaves the reasons empty.
        model.getBuyCarReason().clear();
        if (dataList != null) {
            model.getBuyCarReason().addAll(dataList);
        }
        presenter.showBuyCarReason(model);

        presenter.checkNextEnable();
    }
}
