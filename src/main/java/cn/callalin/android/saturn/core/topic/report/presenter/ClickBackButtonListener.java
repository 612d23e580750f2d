/*
 * Forwards a back-button click to the presenter's clickCallback as ClickType.BACK; a click while
 * no callback is set does nothing.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class ClickBackButtonListener implements View.OnClickListener {
    final ReportTitleBarPresenter presenter;

    ClickBackButtonListener(ReportTitleBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.clickCallback != null) {
            presenter.clickCallback.onClick(ReportTitleBarPresenter.ClickType.BACK);
        }
    }
}
