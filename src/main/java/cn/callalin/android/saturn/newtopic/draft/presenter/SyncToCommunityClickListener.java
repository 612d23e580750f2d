/*
 * Toggles whether the draft is published to the community. Each click flips the presenter's flag,
 * updates the checked state in the view and stores the flag as the draft entity's pub value.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * SyncToCommunityClickListener
 * 功能描述：同步到社区点击监听
 */

class SyncToCommunityClickListener implements View.OnClickListener {
    final NewTopicInfoPresenter presenter;

    SyncToCommunityClickListener(NewTopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Logged before the toggle with the topic type from params, so draftModel must already be
        // bound.
        EventStatistics.logEvent("点击发帖-点击同步到社区", String.valueOf(-10005), null, String.valueOf(presenter.draftModel.params.topicType));
        presenter.syncToCommunity = !presenter.syncToCommunity;
        presenter.setSyncToCommunityChecked(presenter.syncToCommunity);
        presenter.draftModel.draftData.getDraftEntity().setPub(presenter.syncToCommunity);
    }

}
