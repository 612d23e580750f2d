package cn.callalin.android.saturn.owners.home.request;

import cn.callalin.android.saturn.owners.home.adapter.EssenceListAdapter;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import lib.android.ui.page.base.request.core.ListRequest;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A feed of the community home: its topics, with or without their tags, and the ad slot adId.
 */
public class HomeListRequest implements ListRequest {
    private final int adId;
    private final boolean showTags;
    private final boolean adEnabled;

    public HomeListRequest(int adId, boolean showTags, boolean adEnabled) {
        this.adId = adId;
        this.showTags = showTags;
        this.adEnabled = adEnabled;
    }

    @Override
    public PagingListAdapter createAdapter() {
        return new EssenceListAdapter(new AdOptions.Builder(adId).build(), showTags, adEnabled);
    }
}
