/*
 * Lists the five share targets; ShareManager picks an assist activity and app key for each.
 */
package cn.callalin.android.share.refactor;

public enum ShareChannel {
    WEIXIN, WEIXIN_MOMENT, QQ, QQ_ZONE, SINA
}
