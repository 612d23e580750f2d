/*
 * Keeps the user's budget as two preference ints and formats a range as text. getInstance returns
 * one shared instance whatever context it is given.
 */
package cn.callalin.drunkremind.android.ui;

import android.content.Context;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;

/**
 * The user's car wishes ("DNA"): the budget the list starts from after a DNA_SAVE.
 */
public class DnaSettings {
    private static final DnaSettings INSTANCE = new DnaSettings();

    public static DnaSettings getInstance(Context context) {
        return INSTANCE;
    }

    public Range getPriceRange() {
        int from = PreferenceUtils.getInt("dna_price_from", 0);
        int to = PreferenceUtils.getInt("dna_price_to", 0);
        // Both bounds at zero count as unset and give null, so a saved 0–0 range reads back as
        // none.
        return from == 0 && to == 0 ? null : new Range(from, to);
    }

    public void setPriceRange(Range range) {
        PreferenceUtils.putInt("dna_price_from", range.from);
        PreferenceUtils.putInt("dna_price_to", range.to);
    }

    /**
     * "5-10万", "50万以上", "5万以下".
     */
    public String getRangeText(Range range) {
        // Both bounds set gives text like "5-10万".
        if (range.from > 0 && range.to != Integer.MAX_VALUE) {
            return range.from + "-" + range.to + "万";
        }
        // An open top, with to equal to Integer.MAX_VALUE, gives "50万以上"; a from of 0 gives
        // "5万以下".
        return range.from > 0 ? range.from + "万以上" : range.to + "万以下";
    }

    public String formatPriceRange(Range range) {
        return getRangeText(range);
    }
}
