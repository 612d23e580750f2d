/*
 * Runs the page loads for a UserRankingFragment. Each load asks the fragment's UserRankingFetcher
 * for a page with the tab data and week. After a first page, it posts RefreshMyRankingRunnable to
 * the main thread to show the own ranking. Any exception hides the bottom bar on the main thread
 * and yields null.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.view.View;

import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class UserRankingPageFetcher extends PageFetcher<JXItemViewModel> {

    final UserRankingFragment fragment;

    UserRankingPageFetcher(UserRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<JXItemViewModel> loadPage(PageModel pageModel) {
        // Both fields are set in the fragment's onCreate, tabData only when the tab argument
        // exists; without them nothing is fetched.
        if (fragment.fetcher == null || fragment.tabData == null) {
            return null;
        } else {
            try {
                // Captured before the fetch, so the first-page check uses the cursor the request
                // was made with.
                boolean isFirstRequest = pageModel.getCursor() == null;
                List<JXItemViewModel> result = fragment.fetcher.fetchPage(pageModel, fragment.tabData, fragment.week);

                // 首页数据加载后在主线程展示我的排名
                if (isFirstRequest) {
                    // Binding is posted to the main thread because it changes views. It runs even
                    // for a null or empty result, which hides the bar.
                    MainThreadUtils.post(new RefreshMyRankingRunnable(this, result));
                }
                return result;
            } catch (Exception e) {
                // On any failure the bar is hidden, so a stale own ranking is not left showing.
                MainThreadUtils.post(() -> fragment.bottomLayout.setVisibility(View.GONE));
                return null;
            }
        }
    }
}
