/*
 * Reopens the presenter's filter controller in mode 1 by calling prepare, setMode and show in that
 * order.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final SubTabPresenter presenter;

    RefreshClickListener(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.filterController.prepare();
        presenter.filterController.setMode(1);
        presenter.filterController.show();
    }
}
