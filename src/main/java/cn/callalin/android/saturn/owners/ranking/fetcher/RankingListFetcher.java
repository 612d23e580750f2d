/*
 * Fetches one page of ranking feed items. It builds a request from the ranking type, the unit and
 * the page cursor, then runs it synchronously. The returned topic data becomes list view models
 * tagged with click statistics for the tab, and the raw data is handed to the base class through
 * updateData. The method returns null when the request fails or has no data, and a possibly empty
 * list otherwise.
 */
package cn.callalin.android.saturn.owners.ranking.fetcher;

import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.owners.home.data.BaseRankingFetcher;
import cn.callalin.android.saturn.owners.home.data.JXItemConverter;
import cn.callalin.android.saturn.owners.model.JXTopicListData;
import cn.callalin.android.saturn.owners.model.request.RankingListRequest;
import cn.callalin.android.saturn.owners.model.response.JXMorePageResponse;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.common.stat.StatParams;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class RankingListFetcher extends BaseRankingFetcher {

    public List<JXItemViewModel> fetchItems(PageModel pageModel, int type, String rankingUnit, String tabName) {
        JXMorePageResponse jxMorePageResponse = null;
        try {
            RankingListRequest request = new RankingListRequest(type, rankingUnit);
            request.setCursor(pageModel.getCursor());
            jxMorePageResponse = (JXMorePageResponse) request.build().execute();
        } catch (RequestException e) {
            // A failed request is only printed. The response stays null, so the method returns
            // null below instead of throwing.
            e.printStackTrace();
        }

        if (jxMorePageResponse != null && jxMorePageResponse.getData() != null) {
            List<JXItemViewModel> result = new ArrayList<>();
            JXTopicListData data = jxMorePageResponse.getData();
            if (data != null) {
                // 获得需要展示的item数据
                List<JXItemViewModel> recommendedItems = JXItemConverter.convert(data, new StatParams("排行页-信息流-点击", tabName));
                if (recommendedItems != null) {
                    result.addAll(recommendedItems);
                }

                // This runs even when conversion yields no items, so the base class still receives
                // the page data.
                updateData(data);
            }

            return result;
        }
        // Null tells the caller that no response or no data arrived, as distinct from an empty
        // page.
        return null;
    }

}
