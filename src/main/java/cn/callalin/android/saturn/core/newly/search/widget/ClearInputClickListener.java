/*
 * Clears the search bar's input when its clear button is clicked.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final SearchBarView searchBarView;

    ClearInputClickListener(SearchBarView searchBarView) {
        this.searchBarView = searchBarView;
    }

    @Override
    public void onClick(View v) {
        // Setting the text this way fires SearchTextWatcher, which shows the hint and hides this
        // button. If the user had typed, it also runs one search with the now empty text.
        searchBarView.inputView.setText("");
    }
}
