/*
 * Builds a POST to the recommend-subject path. Every value comes in through the constructor and is
 * final, so one instance sends one fixed recommendation. The reply carries only the base error
 * fields.
 */
package cn.callalin.android.saturn.core.refactor.manager.model.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;

/**
 * A moderator recommends a topic to a subject, with the title it shows there.
 */
public class SubmitRecommendRequest extends JsonRequestBuilder<BaseErrorModel> {
    private final String subjectId;
    private final long topicId;
    private final String title;
    private final PageLocationData locationData;

    public SubmitRecommendRequest(String subjectId, long topicId, String title, PageLocationData locationData) {
        this.subjectId = subjectId;
        this.topicId = topicId;
        this.title = title;
        this.locationData = locationData;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/manage/topic/recommend-subject.htm";
    }

    @Override
    protected Class<BaseErrorModel> getResponseClass() {
        return BaseErrorModel.class;
    }

    @Override
    protected boolean isPost() {
        return true;
    }

    @Override
    protected void setParams(Params params) {
        // Each put returns the Params, so the three fields chain; topicId goes as a long.
        params.put("subjectId", subjectId).put("topicId", topicId).put("title", title);
        // The page location is optional: without it the request carries only subject, topic and
        // title; with it, the location goes as the JSON string that toJson gives.
        if (locationData != null) {
            params.put("pageLocation", locationData.toJson());
        }
    }
}
