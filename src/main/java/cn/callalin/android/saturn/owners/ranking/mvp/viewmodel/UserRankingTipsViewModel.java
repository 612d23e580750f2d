package cn.callalin.android.saturn.owners.ranking.mvp.viewmodel;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;

/**
 * The line above a user ranking: what it counts and over which days.
 */
public class UserRankingTipsViewModel extends JXItemViewModel {
    public String content;
    public String tabName;
}
