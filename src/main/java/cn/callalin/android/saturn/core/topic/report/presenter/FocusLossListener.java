/*
 * Saves the presenter's model on every focus change of a watched view, whether it gains or loses
 * focus, because hasFocus is never checked.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class FocusLossListener implements View.OnFocusChangeListener {
    final ReportFormPresenter presenter;

    FocusLossListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.saveModel(presenter.model);
    }
}
