/*
 * Forwards a title-bar click to the presenter's clickCallback with the ClickType fixed at
 * construction; the callback is read at click time, so a click while it is null does nothing.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

class ActionClickListener1 implements View.OnClickListener {
    final ReportTitleBarPresenter presenter;
    final ReportTitleBarPresenter.ClickType clickType;

    ActionClickListener1(ReportTitleBarPresenter presenter, ReportTitleBarPresenter.ClickType clickType) {
        this.presenter = presenter;
        this.clickType = clickType;
    }

    @Override
    public void onClick(View v) {
        if (presenter.clickCallback != null) {
            presenter.clickCallback.onClick(clickType);
        }
    }
}
