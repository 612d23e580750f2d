/*
 * Compares the topic author's user id with the signed-in user's id from ActivityHelper; a missing
 * topic, author or author id gives false.
 */
package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

public class TopicUtils {
    /**
     * The signed-in user wrote the topic.
     */
    public static boolean isCurrentUserHost(TopicListJsonData topic) {
        return topic != null && topic.getAuthor() != null && topic.getAuthor().getUserId() != null
                && topic.getAuthor().getUserId().equals(ActivityHelper.getUserId());
    }
}
