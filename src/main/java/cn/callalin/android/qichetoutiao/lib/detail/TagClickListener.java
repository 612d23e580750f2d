/*
 * Starts a keyword search when a tag in the related-reading area is tapped, passing the tag text
 * given at construction unchanged to SearchActivity.searchByKeyword, then logs a tag click event.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.search.SearchActivity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class TagClickListener implements View.OnClickListener {
    final VideoDetailCommentHeaderView headerView;
    final String tagKeyword;

    TagClickListener(VideoDetailCommentHeaderView videoDetailCommentHeaderView, String tagKeyword) {
        this.headerView = videoDetailCommentHeaderView;
        this.tagKeyword = tagKeyword;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.searchByKeyword(this.tagKeyword);
        EventUtil.onEvent("文章-文章详情-相关阅读-Tag标签点击总数");
    }
}
