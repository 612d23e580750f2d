/*
 * On a tab click, finds the clicked view's position in the view's tab list and, unless that tab is
 * already selected, stores it and refreshes the filter.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import cn.callalin.android.saturn.owners.tagdetail.mvp.view.SubTabReportView;

class SubTabClickListener implements View.OnClickListener {

    final SubTabPresenter presenter;

    SubTabClickListener(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // A view that is not in the list gives -1, which is then stored as the selection unless -1
        // is already selected.
        int index = ((SubTabReportView) presenter.view).getTabViews().indexOf(v);
        if (index == presenter.selectedTabIndex) {
            return;
        }
        presenter.selectedTabIndex = index;
        presenter.refreshFilter();
    }
}
