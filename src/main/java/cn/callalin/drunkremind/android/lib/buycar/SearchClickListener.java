/*
 * On a search click, refreshes the filter and then hands the fragment's filterParam to
 * filterListener. Nothing happens when no listener is set.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CarFilterFragment fragment;

    SearchClickListener(CarFilterFragment j1) {
        super();
        this.fragment = j1;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.filterListener != null) {
            // confirmingFilter is true only during this refresh call, and it is reset before the
            // listener receives the parameters.
            this.fragment.confirmingFilter = true;
            this.fragment.refreshFilter();
            this.fragment.confirmingFilter = false;
            this.fragment.filterListener.onFilterConfirmed(this.fragment.filterParam);
        }
    }
}
