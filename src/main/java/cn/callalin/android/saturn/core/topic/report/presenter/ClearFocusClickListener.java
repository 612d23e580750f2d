/*
 * On click, clears focus, saves the presenter's current model and then shows the presenter's
 * carPicker, in that order.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class ClearFocusClickListener implements View.OnClickListener {
    final ReportFormPresenter presenter;

    ClearFocusClickListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.clearFocus();
        presenter.saveModel(presenter.model);
        presenter.carPicker.show();
    }
}
