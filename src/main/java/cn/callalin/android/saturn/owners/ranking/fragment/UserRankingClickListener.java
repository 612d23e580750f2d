/*
 * A click handler for the own-ranking bar. It reports a user click for the ranked user's id and
 * logs a statistics event with the tab name and that id.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.view.View;

import cn.callalin.android.saturn.base.util.config.UserActionStat;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingViewModel;
import cn.callalin.android.saturn.tracking.logger.StatLogger;

class UserRankingClickListener implements View.OnClickListener {

    final UserRankingFragment fragment;
    final UserRankingViewModel rankingModel;

    UserRankingClickListener(UserRankingFragment fragment, UserRankingViewModel rankingModel) {
        this.fragment = fragment;
        this.rankingModel = rankingModel;
    }

    @Override
    public void onClick(View v) {
        // rankingModel.user must be non-null, because both calls read its id.
        UserActionStat.onUserClick(rankingModel.user.getUserId());
        StatLogger.onEvent("车友排行榜页-用户-点击", rankingModel.tabName, rankingModel.user.getUserId());
    }
}
