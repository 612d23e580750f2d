/*
 * Builds the request for one page of a board's topics. The base builder combines the path, the
 * response class and the parameters set here.
 */
package cn.callalin.android.saturn.owners.model.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.owners.model.response.JXMorePageResponse;

/**
 * A page of a content board's topics, from the cursor (none: the first page).
 */
public class JXMoreRequestBuilder extends JsonRequestBuilder<JXMorePageResponse> {
    private final String boardId;
    /**
     * The only mutable field, so one builder can walk the pages of a single board.
     */
    private String cursor;

    public JXMoreRequestBuilder(String boardId) {
        this.boardId = boardId;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/jx/more.htm";
    }

    @Override
    protected Class<JXMorePageResponse> getResponseClass() {
        return JXMorePageResponse.class;
    }

    @Override
    protected void setParams(Params params) {
        // Both values are put on every request, so a builder reused for paging needs setCursor
        // with the latest cursor before each call.
        params.put("boardId", boardId).put("cursor", cursor);
    }
}
