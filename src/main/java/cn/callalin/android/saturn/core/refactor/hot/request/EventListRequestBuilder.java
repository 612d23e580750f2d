/*
 * Used once per page: call setCursor before sending, and the reply is read as EventListResponse.
 */
package cn.callalin.android.saturn.core.refactor.hot.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.refactor.hot.model.EventListResponse;

/**
 * A page of the hot events, from the cursor (none: the first page).
 */
public class EventListRequestBuilder extends JsonRequestBuilder<EventListResponse> {
    /**
     * Stays null until setCursor is called, which is the first-page case.
     */
    private String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/event/list.htm";
    }

    @Override
    protected Class<EventListResponse> getResponseClass() {
        return EventListResponse.class;
    }

    @Override
    protected void setParams(Params params) {
        // Sends whatever cursor was last set; with none set the value is null, the first-page
        // case.
        params.put("cursor", cursor);
    }
}
