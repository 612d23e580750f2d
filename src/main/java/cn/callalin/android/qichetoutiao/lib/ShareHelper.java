/*
 * Holds an article tool bar's share options as plain public fields. Forwards one share to the
 * share service's singleton under the article place key.
 */
package cn.callalin.android.qichetoutiao.lib;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.share.refactor.ShareChannel;
import cn.callalin.android.share.refactor.ShareListener;

import java.util.Map;

/**
 * The share options of an article's tool bar, and sharing one article to a channel.
 */
public class ShareHelper {

    /**
     * A plain carrier filled by the caller; nothing in this class reads its fields.
     */
    public static class ShareOption {
        public boolean showZan;
        public long zanCount;
        public boolean showCai;
        public long caiCount;
        public boolean showFavorite;
        public boolean showFontSize;
        public boolean showCopyLink;
        public boolean showBrowser;
        public String from;
        public String shareUrl;
        public ShareListener shareListener;
        public long articleId;
        public ArticleEntity article;

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public void setArticle(ArticleEntity article) {
            this.article = article;
        }
    }

    public static ShareListener getShareListener() {
        return ShareManager.defaultListener();
    }

    /**
     * Builds the service params from the place key, the channel, the extra params and the resource
     * in data. A null listener falls back to ShareManager's default listener, which logs an event
     * on success and shows a toast on failure.
     */
    public static void share(ShareManager.ShareData data, ShareChannel channel, Map<String, String> extraData, ShareListener listener) {
        cn.callalin.android.share.refactor.ShareManager.getInstance().share(
                new cn.callalin.android.share.refactor.ShareManager.Params(ShareManager.PLACE_KEY).setShareChannel(channel)
                        .setShareParams(extraData).setShareResource(data.shareResource),
                listener == null ? getShareListener() : listener);
    }
}
