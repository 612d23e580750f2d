/*
 * When the network is connected, this checks the stored categories and, if there are none, starts
 * a CategoryRequestCallback through ApiTasks so the home fragment gets its channel list. Without a
 * network it does nothing.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

import java.util.List;

class HomeRefreshTask implements Runnable {

    final NewsHomePageFragment fragment;

    HomeRefreshTask(NewsHomePageFragment newsHomePageFragment) {
        this.fragment = newsHomePageFragment;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkConnected()) {
            List<CategoryEntity> categories = ArticleManager.getInstance().getCategories(3);
            // Only an empty stored list triggers the request; an existing list is left as it is.
            if (CollectionUtils.isEmpty(categories)) {
                ApiTasks.execute(new NewsHomePageFragment.CategoryRequestCallback(fragment));
            }
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                boolean isCallalinActivity = fragment.getActivity() instanceof CallalinActivity;
            }
        }
    }
}
