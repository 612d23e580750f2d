/*
 * Fetches ranking tabs inside CallalinConfig.execute and posts the list back through
 * ToastUtils.post to the fragment's onTabsLoaded. The one-argument constructor asks for topic
 * tabs; the other can ask for user tabs.
 */
package cn.callalin.android.saturn.owners.ranking.presenter;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.owners.common.tab.BaseTabFragment;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Loads the tabs of the topic rankings (or of the user rankings) for its tab page.
 */
public class RankingPresenter {
    private final BaseTabFragment view;
    private final boolean userRanking;

    public RankingPresenter(BaseTabFragment view) {
        this(view, false);
    }

    public RankingPresenter(BaseTabFragment view, boolean userRanking) {
        this.view = view;
        this.userRanking = userRanking;
    }

    public void loadTabs() {
        CallalinConfig.execute(() -> {
            List<RankingTabData> tabs = null;
            try {
                tabs = new Api().tabs(userRanking ? "user" : "topic");
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
            final List<RankingTabData> result = tabs;
            ToastUtils.post(() -> {
                // A fragment that is no longer added is not called back, and the list is dropped.
                if (view.isAdded()) {
                    view.onTabsLoaded(result);
                }
            });
        });
    }

    static class Api extends BaseApi {
        List<RankingTabData> tabs(String kind) throws Exception {
            return getDataList("/api/open/ranking/tabs.htm", RankingTabData.class, "kind", kind);
        }
    }
}
