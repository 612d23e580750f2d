/*
 * Builds one page of the hot event list from network requests that must not run on the main
 * thread. On the first page, marked by an empty cursor, it fetches a header. When items exist, it
 * adds a label row before them. Later pages hold only items. The item request also stores the next
 * page cursor into the given PageModel. A RequestException is logged and leads to a missing header
 * or no items instead of an error.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import android.os.Looper;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.refactor.hot.request.EventHeaderRequestBuilder;
import cn.callalin.android.saturn.core.refactor.hot.request.EventListRequestBuilder;
import cn.callalin.android.saturn.core.refactor.hot.model.EventHeaderResponse;
import cn.callalin.android.saturn.core.refactor.hot.model.EventHeaderViewModel;
import cn.callalin.android.saturn.core.refactor.hot.model.EventItemViewModel;
import cn.callalin.android.saturn.core.refactor.hot.model.EventListResponse;
import cn.callalin.android.saturn.core.refactor.hot.model.EventModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class HotEventDataLoader {
    private static final String TAG = "c";

    public static List<EventModel> buildEventList(PageModel pageModel) {
        List<EventModel> eventModelList = new ArrayList<>();
        // The header is requested before the items, so a failed header request still lets the item
        // request run.
        if (StringUtils.isEmpty(pageModel.getCursor())) {
            EventHeaderViewModel header = fetchEventHeader();
            if (header != null) {
                eventModelList.add(header);
            }
        }

        List<EventItemViewModel> itemList = fetchEventItems(pageModel);
        // When no items come back, the label is skipped too, so a first page can hold just the
        // header or nothing at all.
        if (CollectionUtils.isNotEmpty(itemList)) {
            if (StringUtils.isEmpty(pageModel.getCursor())) {
                eventModelList.add(new EventModel(EventModel.Type.LABEL));
            }
            eventModelList.addAll(itemList);
        }

        return eventModelList;
    }

    private static void ensureBackgroundThread() {
        // Throws IllegalStateException on the main looper's thread, because both fetches call
        // execute() directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("should not call on UI Thread");
        }
    }

    private static EventHeaderViewModel fetchEventHeader() {
        ensureBackgroundThread();

        JsonRequestBuilder<EventHeaderResponse> eventHeaderBuilder = new EventHeaderRequestBuilder();
        try {
            EventHeaderResponse response = eventHeaderBuilder.build().execute();
            return response.getData();
        } catch (RequestException e) {
            LogUtils.e(TAG, e);
        }

        return null;
    }

    private static List<EventItemViewModel> fetchEventItems(PageModel pageModel) {
        ensureBackgroundThread();

        EventListRequestBuilder eventListRequestBuilder = new EventListRequestBuilder();
        try {
            eventListRequestBuilder.setCursor(pageModel.getCursor());
            EventListResponse response = eventListRequestBuilder.build().execute();
            if (null != response.getData()) {
                // The next cursor is written only when the response carries data. On a failed
                // request or a response without data, the PageModel is left untouched.
                pageModel.setNextPageCursor(response.getData().getCursor());
                return response.getData().getItemList();
            }
        } catch (RequestException e) {
            LogUtils.e(TAG, e);
        }

        return null;
    }
}
