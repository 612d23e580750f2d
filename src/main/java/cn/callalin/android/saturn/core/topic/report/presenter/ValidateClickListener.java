/*
 * On click, clears focus, saves the model and opens the buy-car reason picker for it, so the
 * current form state is stored before the picker appears.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {
    final ReportFormPresenter presenter;

    ValidateClickListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.clearFocus();
        presenter.saveModel(presenter.model);
        presenter.showBuyCarReasonPicker(presenter.model);
    }
}
