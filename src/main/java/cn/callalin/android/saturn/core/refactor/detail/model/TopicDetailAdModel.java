package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.bean.Ad;

/**
 * An ad among a topic's replies, shown for tagId; the flow adapter lays it out itself, so it has
 * no row type of its own.
 */
public class TopicDetailAdModel extends TopicDetailBaseViewModel {
    public final Ad ad;
    public final AdOptions adOptions;
    public final long tagId;

    public TopicDetailAdModel(Ad ad, AdOptions adOptions, long tagId) {
        super(null);
        this.ad = ad;
        this.adOptions = adOptions;
        this.tagId = tagId;
    }
}
