/*
 * Formats numbers for the news pages (view counts in 万, price ranges, the ad label), with thin
 * wrappers for dip conversion and read marking.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleReadStateHelper;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

import java.util.Locale;

/**
 * Counts, prices and sizes as the news pages show them.
 */
public class CountFormatter {

    public static int getPxByDipReal(float dp) {
        return DimenUtils.dip2px(dp);
    }

    /** 12345 gives "1.2万". */
    public static String formatCount(long count) {
        // Below 10000 the number shows as is; exactly 10000 gives "1.0万".
        return count < 10000 ? String.valueOf(count) : String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** Prices are in 万元; 0 means unknown. */
    public static String formatPriceRange(float min, float max) {
        if (min <= 0 && max <= 0) {
            return "暂无报价";
        }
        // With one side missing or both equal, a single price shows: min 0 and max 12.5 give
        // "12.50万".
        if (min <= 0 || max <= 0 || min == max) {
            return String.format(Locale.CHINA, "%.2f万", Math.max(min, max));
        }
        // Example: 10 and 15 give "10.00-15.00万".
        return String.format(Locale.CHINA, "%.2f-%.2f万", min, max);
    }

    public static void markArticleClicked(long articleId) {
        ArticleReadStateHelper.setRead(articleId, true);
    }

    public static String getAdLabel(AdItemHandler handler) {
        String label = handler.getLabel();
        // An empty label falls back to "广告".
        return StringUtils.isEmpty(label) ? "广告" : label;
    }
}
