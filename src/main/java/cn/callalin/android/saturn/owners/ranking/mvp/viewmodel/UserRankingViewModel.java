package cn.callalin.android.saturn.owners.ranking.mvp.viewmodel;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

/**
 * A user's place in a ranking: the rank (0: not ranked), and what the place is for (HTML).
 */
public class UserRankingViewModel extends JXItemViewModel {
    public UserSimpleJsonData user;
    public int rank;
    public String label;
    public int rankType;
    public String tabName;
}
