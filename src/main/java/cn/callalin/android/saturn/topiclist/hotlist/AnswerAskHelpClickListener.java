/*
 * Handles a tap on the answer button of the ask-help card. It sends a statistics event carrying
 * the card's topic id as a string, then opens the reply screen for that topic with a fixed source
 * label.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class AnswerAskHelpClickListener implements View.OnClickListener {
    final AskHelpPresenter presenter;
    final HotListAskHelpModel model;

    AnswerAskHelpClickListener(AskHelpPresenter askHelpPresenter, HotListAskHelpModel hotListAskHelpModel) {
        this.presenter = askHelpPresenter;
        this.model = hotListAskHelpModel;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or sending the event is only printed, so the navigation
        // below still runs.
        try {
            EventStatistics.onEvent("热门tab-考友求助-点击立即抢答", "考友求助", null, null, String.valueOf(this.model.getTopicData().getTopicId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TagDetailNavigator.openReply("首页热门", this.model.getTopicData());
    }
}
