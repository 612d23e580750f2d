/*
 * Fetches the events banner: a request to the header path with no parameters of its own, its JSON
 * read into EventHeaderResponse.
 */
package cn.callalin.android.saturn.core.refactor.hot.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.refactor.hot.model.EventHeaderResponse;

public class EventHeaderRequestBuilder extends JsonRequestBuilder<EventHeaderResponse> {
    @Override
    protected String getUrlPath() {
        return "/api/open/event/header.htm";
    }

    @Override
    protected Class<EventHeaderResponse> getResponseClass() {
        return EventHeaderResponse.class;
    }
}
