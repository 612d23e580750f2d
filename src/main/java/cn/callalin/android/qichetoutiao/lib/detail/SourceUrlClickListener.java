/*
 * Click listener on the header's source link that opens the article's source URL.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class SourceUrlClickListener implements View.OnClickListener {
    final VideoDetailCommentHeaderView headerView;

    SourceUrlClickListener(VideoDetailCommentHeaderView videoDetailCommentHeaderView) {
        this.headerView = videoDetailCommentHeaderView;
    }

    @Override
    public void onClick(View view) {
        // This is the same test the description uses to show the link text: a non-empty URL that
        // may be shown. Otherwise the click does nothing.
        if (StringUtils.isNotEmpty(this.headerView.article.getSourceUrl()) && this.headerView.article.getShowSourceUrl()) {
            UrlOpenUtils.openUrl(this.headerView.article.getSourceUrl());
        }
    }
}
