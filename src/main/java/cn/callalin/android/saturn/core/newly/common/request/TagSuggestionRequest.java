package cn.callalin.android.saturn.core.newly.common.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.newly.search.data.http.model.TagSuggestionResponse;

/**
 * The tags the server suggests for a new topic of the signed-in user.
 */
public class TagSuggestionRequest extends JsonRequestBuilder<TagSuggestionResponse> {

    @Override
    protected String getUrlPath() {
        return "/api/open/tag/suggestion.htm";
    }

    @Override
    protected Class<TagSuggestionResponse> getResponseClass() {
        return TagSuggestionResponse.class;
    }
}
