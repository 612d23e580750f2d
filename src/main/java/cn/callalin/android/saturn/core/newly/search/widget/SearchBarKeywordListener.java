/*
 * Mirrors keywords from the shared keyword listener into the search bar. It fills the input only
 * when the user has not typed anything, moves the cursor to the keyword's end, and hides the
 * keyboard unless the keyword came from a search action.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

class SearchBarKeywordListener extends SearchKeywordListener {

    final SearchBarView searchBarView;

    SearchBarKeywordListener(SearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Override
    public void onKeywordSet(String keyword, boolean actionSearch) {
        // An empty keyword leaves the bar untouched.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Existing text wins: a keyword "car" arriving while the input holds "bus" leaves "bus" in
        // place.
        if (searchBarView.inputView.getText() == null || StringUtils.isEmpty(searchBarView.inputView.getText().toString())) {
            searchBarView.inputView.setText(keyword);
        }
        try {
            // With "bus" kept and keyword "truck", index 5 is past the three characters present,
            // which is why the call is guarded.
            searchBarView.inputView.setSelection(keyword.length());
        } catch (Exception e) {
            // selection may fail when the input holds other text; ignore
        }
        if (!actionSearch) {
            ActivityHelper.hideKeyboard(searchBarView.inputView.getContext(), searchBarView.inputView);
        }
    }
}
