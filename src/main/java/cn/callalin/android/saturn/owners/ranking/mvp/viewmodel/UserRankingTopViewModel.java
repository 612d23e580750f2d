package cn.callalin.android.saturn.owners.ranking.mvp.viewmodel;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;

/**
 * The first three of a user ranking, shown side by side.
 */
public class UserRankingTopViewModel extends JXItemViewModel {
    public final List<UserRankingViewModel> topList = new ArrayList<>();

    public void transferTopData(List<UserRankingViewModel> items) {
        topList.clear();
        topList.addAll(items.subList(0, Math.min(3, items.size())));
    }
}
