package cn.callalin.android.qichetoutiao.lib.news;

class NewsConstants {
    /** Sent after a news list has loaded a page. */
    static final String ACTION_LIST_LOADED = "cn.callalin.android.qichetoutiao.list_loaded";
}
