/*
 * On click, clears focus, saves the model, opens the presenter's date picker for it, and then
 * rechecks whether the next step is enabled.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ReportFormPresenter presenter;

    SubmitClickListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.clearFocus();
        presenter.saveModel(presenter.model);
        presenter.showDatePicker(presenter.model);

        presenter.checkNextEnable();
    }
}
