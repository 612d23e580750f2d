/*
 * Builds the request for the subject list, which is read back as a SubjectTabListResponse.
 */
package cn.callalin.android.saturn.owners.model.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.owners.model.response.SubjectTabListResponse;

/**
 * The community's subjects.
 */
public class SubjectTabListRequest extends JsonRequestBuilder<SubjectTabListResponse> {

    /**
     * Only the path and the response class are overridden, and there is no setParams override, so
     * no parameters are added here.
     */
    @Override
    protected String getUrlPath() {
        return "/api/open/subject/tab-list.htm";
    }

    @Override
    protected Class<SubjectTabListResponse> getResponseClass() {
        return SubjectTabListResponse.class;
    }
}
