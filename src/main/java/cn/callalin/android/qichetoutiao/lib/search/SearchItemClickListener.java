/*
 * Handles taps on search-list and history items. A link is first tried as an app protocol, then as
 * a web url. Anything else, including an empty link, falls back to searching the item's title with
 * the link parsed as a long. Taps are ignored while clickBlocked is set.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.view.View;
import android.webkit.URLUtil;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.protocol.ProtocolNavigator;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.search.views.SearchTabView;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.NumberUtils;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class SearchItemClickListener implements SearchTabView.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String title, String link, View view, Object data) {
        if (activity.clickBlocked) {
            return;
        }
        if (StringUtils.isNotEmpty(link)) {
            // For search type 2, the tap is also recorded through OpenUrlTask, and the code still
            // goes on to the navigation checks below.
            if (activity.searchParams.searchType == 2) {
                CallalinConfig.execute(new OpenUrlTask(this, title, link));
            }
            // If ProtocolNavigator handles the link, nothing else runs, so no search happens and
            // no event is logged.
            if (ProtocolNavigator.tryNavigate(link, false)) {
                return;
            }
            // URLUtil.isNetworkUrl accepts only http and https links. Other non-empty links fall
            // through to the search below.
            if (URLUtil.isNetworkUrl(link)) {
                UrlOpenUtils.openUrl(link);
                return;
            }
        }
        activity.setSearchText(title);
        activity.searchButton.setEnabled(true);
        // The search uses the input's text after setSearchText, and the link parsed as a long. The
        // history event is logged only on this path.
        SearchActivity.doSearch(activity, view, activity.searchInput.getText().toString(), NumberUtils.parseLong(link));
        EventUtil.onEvent("搜索-搜索列表页-搜索历史-点击总次数");
    }
}
