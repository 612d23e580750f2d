package cn.callalin.android.qichetoutiao.lib.entity;

import java.util.List;

/**
 * A card of the video list: a lead item and the items shown under it (thirdEntity).
 */
public class HomeHeaderEntity {
    public long articleId;
    public long categoryId;
    public String title;
    public String imageUrl;
    public List<HomeHeaderEntity> thirdEntity;
    public transient boolean isAd;
    public transient Object tag;
}
