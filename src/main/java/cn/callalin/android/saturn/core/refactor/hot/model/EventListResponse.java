/*
 * The list request's reply: data holds one page of events together with whatever paging fields
 * PaginationData adds.
 */
package cn.callalin.android.saturn.core.refactor.hot.model;

import java.util.List;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.core.newly.common.request.PaginationData;

public class EventListResponse extends BaseErrorModel {
    private EventListData data;

    public EventListData getData() {
        return data;
    }

    public void setData(EventListData data) {
        this.data = data;
    }

    public static class EventListData extends PaginationData {
        /**
         * Null when the reply carried no list, so check it before iterating.
         */
        private List<EventItemViewModel> itemList;

        public List<EventItemViewModel> getItemList() {
            return itemList;
        }

        public void setItemList(List<EventItemViewModel> itemList) {
            this.itemList = itemList;
        }
    }
}
