/*
 * Closes the search screen when the bar's cancel button is clicked. It first hides the soft
 * keyboard using the bar's input field, then finishes whichever activity hosts the clicked view.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.view.View;

import cn.callalin.android.core.utils.ActivityUtils;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

class CancelClickListener implements View.OnClickListener {

    final SearchBarView searchBarView;

    CancelClickListener(SearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.hideKeyboard(searchBarView.inputView.getContext(), searchBarView.inputView);
        ActivityUtils.findActivity(v)
                .finish();
    }
}
