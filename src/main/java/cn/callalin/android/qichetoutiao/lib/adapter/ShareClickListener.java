/*
 * Click handler that builds share parameters for one article and hands them to ShareManager. The
 * article id and title come from tags on the clicked view. Counts, share link and share resource
 * come from the entity given at construction. The extra map carries id and title as strings.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ShareManager;
import cn.callalin.android.qichetoutiao.lib.detail.ShareResourceUtils;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.HashMap;
import java.util.Map;

class ShareClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final ArticleListEntity entity;

    ShareClickListener(ArticleListAdapter adapter, ArticleListEntity articleListEntity) {
        this.adapter = adapter;
        this.entity = articleListEntity;
    }

    public void onClick(View view) {
        // Requires a Long under toutiao__share_id on the clicked view, since the cast and unboxing
        // fail without it.
        long articleId = ((Long) view.getTag(R.id.toutiao__share_id)).longValue();
        String title = (String) view.getTag(R.id.toutiao__share_name);
        Map<String, String> extraData = new HashMap();
        extraData.put("articleId", articleId + "");
        // A null or empty title is replaced by a fixed default share text.
        extraData.put("articleTitle", StringUtils.isEmpty(title) ? "车友头条分享给您一篇精彩视频~" : title + "");
        ShareManager.ShareParams shareParams = ShareManager.ShareParams.create();
        shareParams.setArticleId(articleId);
        shareParams.setArticle(this.entity);
        shareParams.shareData = ShareManager.getDefaultShareData();
        // Module is fixed to "detail" for every share from this listener, and the share data
        // always starts from ShareManager's defaults.
        shareParams.module = "detail";
        shareParams.zanCount = this.entity.getUpCount();
        shareParams.caiCount = this.entity.getDownCount();
        shareParams.shareUrl = this.entity.getShareLink();
        shareParams.shareResource = ShareResourceUtils.buildShareResource(this.entity);
        new ShareManager().share(shareParams, extraData, null);
    }
}
