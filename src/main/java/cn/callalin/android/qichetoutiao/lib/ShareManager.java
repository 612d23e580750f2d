/*
 * share picks params.shareData, or a fresh ShareData whose channel is WeChat when that is null. It
 * fills that ShareData's resource from params when empty, then hands it to ShareHelper.share with
 * the channel stored in it. The default listener built here logs an event on completion, shows a
 * toast on failure and ignores a cancel.
 */
package cn.callalin.android.qichetoutiao.lib;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;
import cn.callalin.android.share.refactor.ShareChannel;
import cn.callalin.android.share.refactor.ShareListener;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.Map;

/**
 * Shares an article of the news pages through the share service; the channel defaults to WeChat.
 */
public class ShareManager {
    /**
     * Package-private; ShareHelper uses it to tag every share it sends.
     */
    static final String PLACE_KEY = "toutiao-article";

    public static class ShareData {
        /**
         * A new ShareData shares to WeChat unless the caller sets another channel.
         */
        public ShareChannel channel = ShareChannel.WEIXIN;
        public ShareResource<?> shareResource;
    }

    public static class ShareParams {
        public ShareData shareData;
        public String module;
        public long zanCount;
        public long caiCount;
        public String shareUrl;
        public ShareResource<?> shareResource;
        long articleId;
        ArticleListEntity article;

        public static ShareParams create() {
            return new ShareParams();
        }

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public void setArticle(ArticleListEntity article) {
            this.article = article;
        }
    }

    public static ShareData getDefaultShareData() {
        return new ShareData();
    }

    public void share(ShareParams params, Map<String, String> extraData, ShareListener listener) {
        // A caller-supplied ShareData is used as is, not copied.
        ShareData data = params.shareData == null ? getDefaultShareData() : params.shareData;
        // The ShareData's own resource wins; params.shareResource is only a fallback, written into
        // the ShareData object in place.
        if (data.shareResource == null) {
            data.shareResource = params.shareResource;
        }
        // extraData and listener pass through unchanged; a null listener is replaced by the
        // default one in ShareHelper.
        ShareHelper.share(data, data.channel, extraData, listener);
    }

    /** Closes the share panel; sharing here goes straight to the channel, so there is none open. */
    public static void dismiss() {
    }

    /**
     * Builds a new listener object on every call.
     */
    static ShareListener defaultListener() {
        return new ShareListener() {
            @Override
            public void onComplete(cn.callalin.android.share.refactor.ShareManager.Params params, ShareResult result) {
                EventUtil.onEvent("分享成功");
            }

            @Override
            public void onFail(cn.callalin.android.share.refactor.ShareManager.Params params, int errorCode, Throwable cause) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(cn.callalin.android.share.refactor.ShareManager.Params params) {
            }
        };
    }
}
