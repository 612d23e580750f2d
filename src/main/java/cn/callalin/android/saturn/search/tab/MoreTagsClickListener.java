/*
 * Handles the add-more-tags click on the tag search page. If a host callback is attached, it tells
 * that callback to leave search mode.
 */
package cn.callalin.android.saturn.search.tab;

import android.view.View;

class MoreTagsClickListener implements View.OnClickListener {
    final SearchTagFragment fragment;

    MoreTagsClickListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.tagSelectListener != null) {
            fragment.tagSelectListener.setSearchMode(false);
        }
    }
}
