package cn.callalin.android.qichetoutiao.lib.detail;

/** The author of a gallery, as the page script hands it. */
public class WeMediaInfo {
    public long weMediaId;
    public String weMediaName;
    public String avatar;
    public boolean subscribed;
}
