/*
 * Loads one essence page from the cursor in the page model. It records the next cursor through
 * onDataLoaded and turns the topics into rows that carry the feed's click event. Any exception is
 * reported and gives a null page.
 */
package cn.callalin.android.saturn.owners.home.data;

import java.util.List;

import cn.callalin.android.saturn.common.stat.StatParams;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.owners.model.JXTopicListData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * The essence feed: the topics marked essence, newest first, page by page; null when a page fails.
 */
public class EssenceDataService extends BaseJXDataService {
    public List<JXItemViewModel> loadItems(PageModel pageModel) {
        try {
            JXTopicListData data = new Api().essence(pageModel.getCursor());
            // Runs before the conversion, so getNextCursor already reflects this page when
            // EssenceFetcher reads it.
            onDataLoaded(data);
            // Every row gets the same event name with a null label.
            return JXItemConverter.convert(data, new StatParams("精选Tab页-信息流-点击", null));
        } catch (Exception e) {
            ErrorReporter.e(e);
            return null;
        }
    }

    static class Api extends BaseApi {
        JXTopicListData essence(String cursor) throws Exception {
            return getData("/api/open/jx/essence.htm", JXTopicListData.class, "cursor", cursor);
        }
    }
}
