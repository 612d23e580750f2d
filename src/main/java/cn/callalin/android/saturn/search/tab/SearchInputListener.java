/*
 * Reacts to keyword changes in the search tab. The tab strip, the divider and tab switching are
 * shown and enabled only while a keyword is present.
 */
package cn.callalin.android.saturn.search.tab;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;

class SearchInputListener extends SearchKeywordListener {
    final SearchTabFragment fragment;

    SearchInputListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeywordChanged(String query, boolean seqChanged) {
        if (StringUtils.isEmpty(query)) {
            // This runs before the strip is hidden and the tabs are disabled, so an empty query
            // always lands on the first tab.
            fragment.selectTab(0, (Bundle) null);
        }

        fragment.getTabStrip().setVisibility(StringUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        fragment.findViewById(R.id.divider).setVisibility(
                StringUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        fragment.setTabsEnabled(!StringUtils.isEmpty(query));
    }
}
