/*
 * Registers the presenter's tag info with the TopicDataManager singleton, then opens a tag list
 * titled with the price-range string that loads from the price-range tags endpoint.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.owners.goodattopic.taglist.TagListActivity;

class PriceRangeClickListener implements View.OnClickListener {

    final SubTabPresenter presenter;

    PriceRangeClickListener(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        TopicDataManager.getInstance().register(presenter.tagInfo);
        // The cast requires the clicked view's context to be an Activity; any other context throws
        // ClassCastException.
        TagListActivity.launch((Activity) v.getContext(), new TagListActivity.TagListPageParam(ActivityHelper.getString(R.string.saturn__price_range),
                "/api/open/tag/price-range-tags.htm"));
    }
}
