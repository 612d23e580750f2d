package cn.callalin.android.sdk.advert.ad.flow;

import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.bean.Ad;
import lib.core.ui.base.view.adapter.recycler.BaseRecyclerAdapter;

/**
 * A list that may show the ads of one place among its rows (after getNewTopicIndex()). The ad
 * service here has no ads, so the rows are the data alone.
 */
public abstract class FlowAdapter<T> extends BaseRecyclerAdapter<T> {
    protected final int adId;

    protected FlowAdapter(int adId, boolean showTopAd, boolean showInsertAd) {
        this.adId = adId;
    }

    protected abstract int getNewTopicIndex();

    protected abstract T createAdModel(Ad ad, AdOptions adOptions);
}
