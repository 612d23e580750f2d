/*
 * Loads one page of a board's feed. It requests the board's items at the cursor held by the given
 * PageModel and converts the response into JXItemViewModel rows tagged with a click statistic for
 * the board. The raw data is then passed to the base service's onDataLoaded.
 */
package cn.callalin.android.saturn.owners.contentgather.data;

import cn.callalin.android.saturn.common.stat.StatParams;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.owners.home.data.BaseJXDataService;
import cn.callalin.android.saturn.owners.home.data.JXItemConverter;
import cn.callalin.android.saturn.owners.model.JXTopicListData;
import cn.callalin.android.saturn.owners.model.request.JXMoreRequestBuilder;
import cn.callalin.android.saturn.owners.model.response.JXMorePageResponse;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容板块聚合页面
 */
public class ContentGatherPageFetcher extends BaseJXDataService {

    public List<JXItemViewModel> loadItems(PageModel pageModel, String boardId) {
        JXMorePageResponse response = null;

        // A RequestException is only printed, which leaves response null, so the method returns
        // null instead of throwing.
        try {
            JXMoreRequestBuilder request = new JXMoreRequestBuilder(boardId);
            request.setCursor(pageModel.getCursor());
            response = (JXMorePageResponse) request.build().execute();
        } catch (RequestException e) {
            e.printStackTrace();
        }

        // The result is null when the request failed or carried no data. It is an empty list when
        // the converter returns null or nothing.
        List<JXItemViewModel> list = null;
        if (response != null && response.getData() != null) {
            list = new ArrayList<>();
            JXTopicListData data = response.getData();
            if (data != null) {
                List<JXItemViewModel> items = JXItemConverter.convert(
                        data,
                        new StatParams("内容板块聚合页-信息流-点击", boardId));
                if (items != null) {
                    list.addAll(items);
                }
                onDataLoaded(data);
            }
        }
        return list;
    }
}
