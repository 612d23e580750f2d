/*
 * Handles a click on a tag label in the article detail: it starts a search for the captured tag
 * text, then logs a fixed tag-click event.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.search.SearchActivity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class NewsTagClickListener implements View.OnClickListener {
    final NewsDetailView detailView;
    final String tag;

    NewsTagClickListener(NewsDetailView newsDetailView, String tag) {
        this.detailView = newsDetailView;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // The tag is passed as-is as the search query; no null or empty check is made here.
        SearchActivity.startSearch(tag);
        EventUtil.onEvent("文章-文章详情-相关阅读-Tag标签点击总数");
    }
}
