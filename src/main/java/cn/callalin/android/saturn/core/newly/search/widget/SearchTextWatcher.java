/*
 * Keeps the search bar's hint and clear button in step with the input and decides when a text
 * change triggers a search. It shares state with the bar through its hasTyped, autoSearch and
 * lastKeyword fields.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.callalin.android.core.utils.StringUtils;

class SearchTextWatcher implements TextWatcher {

    final SearchBarView searchBarView;

    SearchTextWatcher(SearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Emptying the input after typing fires one explicit search with the empty text. Resetting
        // hasTyped keeps later empty edits from searching again.
        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            searchBarView.inputHintView.setVisibility(View.VISIBLE);
            searchBarView.clearView.setVisibility(View.INVISIBLE);
            if (searchBarView.hasTyped) {
                searchBarView.doSearch(true, false);
                searchBarView.hasTyped = false;
            }
        } else {
            searchBarView.clearView.setVisibility(View.VISIBLE);
            searchBarView.inputHintView.setVisibility(View.INVISIBLE);
            searchBarView.hasTyped = true;
            // With auto-search on, typing "ca" then "cat" searches twice. An edit that leaves
            // "cat" unchanged does not search.
            if (searchBarView.autoSearch && !searchBarView.lastKeyword.equals(editable.toString())) {
                searchBarView.doSearch(false, true);
            }
            searchBarView.lastKeyword = editable.toString();
        }
    }
}
