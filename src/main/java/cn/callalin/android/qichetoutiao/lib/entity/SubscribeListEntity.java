package cn.callalin.android.qichetoutiao.lib.entity;

/**
 * One subscription of the user: a we-media author.
 */
public class SubscribeListEntity {
    public long subscribeId;
    public String name;
    public String avatar;
}
