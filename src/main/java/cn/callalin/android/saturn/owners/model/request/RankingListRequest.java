/*
 * Builds the request for one page of a topic ranking. Its reply is the same JXMorePageResponse the
 * board feed uses, so both are read the same way.
 */
package cn.callalin.android.saturn.owners.model.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.owners.model.response.JXMorePageResponse;

/**
 * A page of a topic ranking of one type, over one span (unit), from the cursor.
 */
public class RankingListRequest extends JsonRequestBuilder<JXMorePageResponse> {
    private final int type;
    private final String unit;
    /**
     * The only field that changes after construction; type and unit stay fixed for the builder's
     * life.
     */
    private String cursor;

    public RankingListRequest(int type, String unit) {
        this.type = type;
        this.unit = unit;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/ranking/topic-list.htm";
    }

    @Override
    protected Class<JXMorePageResponse> getResponseClass() {
        return JXMorePageResponse.class;
    }

    @Override
    protected void setParams(Params params) {
        // All three go out on each request; to page on, feed the cursor from the last
        // JXTopicListData back through setCursor.
        params.put("type", type).put("unit", unit).put("cursor", cursor);
    }
}
