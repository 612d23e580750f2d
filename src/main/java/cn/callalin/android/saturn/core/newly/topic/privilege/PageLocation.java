package cn.callalin.android.saturn.core.newly.topic.privilege;

/**
 * The page a request or an action comes from, as the server reads it.
 */
public enum PageLocation {
    topicDetail, commentDetail, newestList, hotList, tagTopicList, tagHotList, tagAskList, askSolvedList, askUnsolvedList, userTopicList
}
