/*
 * Turns an article list entry into a ShareResource that carries only its share link, for the share
 * SDK.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;

public class ShareResourceUtils {
    /** An article is shared by its link. */
    public static ShareResource<String> buildShareResource(ArticleListEntity entity) {
        return new ShareResource<>(entity.getShareLink());
    }
}
