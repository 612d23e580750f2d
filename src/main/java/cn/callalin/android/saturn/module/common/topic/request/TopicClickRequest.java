/*
 * Sends one click count for a topic, then opens the topic's detail page with its id and tag id;
 * the count is handed to CallalinConfig.execute and its failure does not stop the page from
 * opening.
 */
package cn.callalin.android.saturn.module.common.topic.request;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A tap on a topic in a list: the server counts the view and the topic opens.
 */
public class TopicClickRequest extends BaseApi {
    private final int topicType;
    private final long topicId;
    private final long tagId;
    private final long zoneId;

    public TopicClickRequest(int topicType, long topicId, long tagId, long zoneId) {
        this.topicType = topicType;
        this.topicId = topicId;
        this.tagId = tagId;
        this.zoneId = zoneId;
    }

    /**
     * Each call sends its own count, so calling twice counts twice and opens the page twice.
     */
    public void execute() {
        CallalinConfig.execute(() -> {
            try {
                post("/api/open/topic/click.htm", "topicId", topicId, "topicType", topicType, "tagId", tagId, "zoneId", zoneId);
            } catch (Exception e) {
                // Any failure of the count is reported here and swallowed.
                ErrorReporter.e(e);
            }
        });
        // zoneId and topicType reach only the count, not the detail page.
        TagDetailNavigator.openTopicDetail(new TopicDetailParams(topicId, tagId));
    }
}
