/*
 * Runs the search bar's doSearch(true, false) when the enter key is released and consumes that
 * release. Every other key event, including the enter key's press, returns false and passes on.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * The keyboard's enter key searches.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchBarView searchBarView;

    SearchKeyListener(SearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            searchBarView.doSearch(true, false);
            return true;
        }
        return false;
    }
}
