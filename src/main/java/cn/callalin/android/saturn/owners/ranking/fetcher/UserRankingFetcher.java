/*
 * Loads a page of the user ranking for a tab and week and reshapes it into list rows. fetchPage
 * sends the request through RankingRequestBuilder, and parseResponse turns the response into rows.
 * On the first page, marked by a null cursor, an optional tips row goes first and the caller's own
 * ranking is kept aside in myRanking. Then come a single top row built from the listed users and
 * every user past the third as its own row. myRanking is replaced on each first-page load and read
 * afterwards through getMyRanking.
 */
package cn.callalin.android.saturn.owners.ranking.fetcher;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.page.FetchMoreResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.owners.home.data.BaseRankingFetcher;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.owners.ranking.api.RankingRequestBuilder;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingTipsViewModel;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingTopViewModel;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingViewModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class UserRankingFetcher extends BaseRankingFetcher {
    /**
     * This is set only while a first page is parsed, so later pages keep the value from the first
     * one; it stays null until then.
     */
    private UserRankingViewModel myRanking;

    public UserRankingViewModel getMyRanking() {
        return myRanking;
    }

    public List<JXItemViewModel> fetchPage(PageModel pageModel,
                                           RankingTabData rankingTabData,
                                           int week) throws InternalException, ApiException, HttpException {
        RankingRequestBuilder builder = new RankingRequestBuilder();
        ApiResponse response = builder.requestRanking(pageModel, rankingTabData.getType(), week);
        return parseResponse(pageModel, rankingTabData, response);
    }

    private List<JXItemViewModel> parseResponse(PageModel pageModel, RankingTabData rankingTabData, ApiResponse response) throws InternalException {
        if (response == null) {
            return null;
        }
        // The list is parsed before the first-page check; its list and cursor drive the rows added
        // below.
        FetchMoreResponse<UserRankingViewModel> bb = response.parseFetchMoreResponse(UserRankingViewModel.class);
        List<JXItemViewModel> result = new ArrayList<>();
        if (pageModel.getCursor() == null) {// 说明是第一页数据加载
            // 添加tips
            UserRankingTipsViewModel tips = response.getData("data.tip", UserRankingTipsViewModel.class);
            if (tips != null) {
                tips.tabName = rankingTabData.getLabel();
                result.add(tips);
            }

            // 我的排名单独保存，不添加到列表中
            myRanking = response.getData("data.my", UserRankingViewModel.class);
            if (myRanking != null) {
                myRanking.tabName = rankingTabData.getLabel();
            }
        }

        List<UserRankingViewModel> items = bb.getList();
        if (CollectionUtils.isNotEmpty(items)) {
            // The next cursor is stored only when this page has users, so an empty page leaves the
            // page model's next cursor as it was.
            pageModel.setNextPageCursor(bb.getCursor());
            for (UserRankingViewModel m : items) {
                // Each user is stamped with the tab's type and label, which the click statistics
                // read later.
                m.rankType = rankingTabData.getType();
                m.tabName = rankingTabData.getLabel();
            }
            // 构造排行表头数据
            UserRankingTopViewModel topViewModel = new UserRankingTopViewModel();
            // The top row receives the whole list. Only users after index 2 become separate rows,
            // so 10 users give the top row plus 7 rows (ranks 4 to 10), after any tips row.
            topViewModel.transferTopData(items);
            result.add(topViewModel);

            // 将第前三以外的排行榜用户的按次序添加到列表中
            if (items.size() > 3) {
                result.addAll(items.subList(3, items.size()));
            }
        } else {
            // 清除所有数据
            result.clear();
        }

        return result;
    }
}
