/*
 * On click, clears focus, saves the current model and opens the presenter's city picker, so the
 * form state is stored before the picker is shown.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class NavClickListener implements View.OnClickListener {
    final ReportFormPresenter presenter;

    NavClickListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.clearFocus();
        presenter.saveModel(presenter.model);
        presenter.cityPicker.show();
    }
}
