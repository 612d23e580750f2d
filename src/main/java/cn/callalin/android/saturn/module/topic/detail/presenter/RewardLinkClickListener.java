/*
 * Click handler made per reward row by RewardListAdapter.getView. On click it passes that row's
 * action link string to Navigator.navigate.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.core.navigation.Navigator;
import cn.callalin.android.saturn.core.api.data.detail.TopicRewardItemData;

class RewardLinkClickListener implements View.OnClickListener {
    final TopicRewardItemData rewardItem;
    final RewardPresenter.RewardListAdapter adapter;

    RewardLinkClickListener(RewardPresenter.RewardListAdapter adapter, TopicRewardItemData rewardItem) {
        this.adapter = adapter;
        this.rewardItem = rewardItem;
    }

    @Override
    public void onClick(View view) {
        Navigator.navigate(rewardItem.getActionLink());
    }
}
