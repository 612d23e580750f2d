package cn.callalin.android.qichetoutiao.lib.search;

public class SearchSwitch {
    /** Whether search words can be added as channels (the channel grid then ends in an add cell). */
    public static boolean manualCategoryEnabled = true;
}
