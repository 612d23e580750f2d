/*
 * Handles clicks on the tips banner. It opens the answer list from tips, hides the banner at once,
 * sets the tips data's hide flag, and logs a click event. bindTips checks isHide, so the flag
 * keeps the banner hidden on later binds of the same tips object.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.owners.answer.AnswerListActivity;
import cn.callalin.android.saturn.owners.model.JXTipsData;
import cn.callalin.android.saturn.owners.tagdetail.mvp.view.OwnerRewardReportView;

class RewardTipsClickListener implements View.OnClickListener {

    final RewardReportPresenter presenter;
    final JXTipsData tipsData;

    RewardTipsClickListener(RewardReportPresenter presenter, JXTipsData tipsData) {
        this.presenter = presenter;
        this.tipsData = tipsData;
    }

    @Override
    public void onClick(View v) {
        AnswerListActivity.launchFromTips(v.getContext());
        ((OwnerRewardReportView) presenter.view).tipsLayout.setVisibility(View.GONE);
        tipsData.setHide(true);
        EventStatistics.onEvent("精选Tab页-通知Tips-点击");
    }
}
