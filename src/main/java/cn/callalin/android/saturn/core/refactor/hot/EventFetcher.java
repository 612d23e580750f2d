package cn.callalin.android.saturn.core.refactor.hot;

import java.util.List;

import cn.callalin.android.saturn.core.refactor.hot.model.EventModel;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * The events page by cursor; a page that brought nothing counts as failed, so the page can retry.
 */
class EventFetcher extends DataFetcher<EventModel> {
    final HotEventFragment hotEventFragment;

    EventFetcher(HotEventFragment fragment) {
        hotEventFragment = fragment;
    }

    @Override
    protected List<EventModel> requestData(PageModel pageModel) {
        List<EventModel> list = HotEventDataLoader.buildEventList(pageModel);
        return list.isEmpty() && pageModel.getCursor() == null ? null : list;
    }
}
