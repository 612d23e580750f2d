/*
 * Handles taps on hot words. An ad item only reports its click, a word with no link runs an
 * in-page search, and a word with a link opens that link and records it as a search result. Taps
 * are ignored while the activity has clickBlocked set.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.search.views.SearchTabView;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

class HotWordClickListener implements SearchTabView.OnItemClickListener {

    final SearchActivity activity;

    HotWordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String title, String link, View view, Object data) {
        if (activity.clickBlocked) {
            return;
        }
        // For an ad, only its click statistic fires; no search or navigation follows.
        if (data != null && data instanceof AdItemHandler) {
            ((AdItemHandler) data).fireClickStatistic();
        } else {
            // With no link, the word is placed in the input and the button is enabled. The search
            // then uses the input's text, so any change setSearchText makes to the title is what
            // gets searched.
            if (StringUtils.isEmpty(link)) {
                activity.setSearchText(title);
                activity.searchButton.setEnabled(true);
                // -1 is passed as the last argument because a plain word carries no numeric link.
                SearchActivity.doSearch(activity, view, activity.searchInput.getText().toString(), -1);
                EventUtil.onEvent("头条-总数据--搜索功能-热词点击总量");
            } else {
                // The link is opened and also passed to openSearchResult along with its title.
                UrlOpenUtils.openUrl(link);
                activity.openSearchResult(title, link);
            }
        }
    }
}
