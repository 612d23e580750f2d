/*
 * Builds a request for a tag's detail endpoint that sends nothing but tagId. tagId stays 0 unless
 * setTagId is called first, and setTagId returns the builder so calls chain.
 */
package cn.callalin.android.saturn.shared.tag.data.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.topiclist.data.model.TagDetailResponse;

/**
 * A tag's page data by its id.
 */
public class TagApiRequest extends JsonRequestBuilder<TagDetailResponse> {
    private long tagId;

    public TagApiRequest setTagId(long tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/tag/detail.htm";
    }

    @Override
    protected Class<TagDetailResponse> getResponseClass() {
        return TagDetailResponse.class;
    }

    @Override
    protected void setParams(Params params) {
        params.put("tagId", tagId);
    }
}
