package cn.callalin.android.qichetoutiao.lib.entity;

import java.util.List;

/**
 * A we-media author's page header and its article tags.
 */
public class WeMediaEntity {
    public long weMediaId;
    public String name;
    public String avatar;
    public String description;
    public int fansCount;
    public boolean subscribed;
    public List<WeMediaTag> tags;

    public static class WeMediaTag {
        public String weMediaTagId;
        public String name;
    }
}
