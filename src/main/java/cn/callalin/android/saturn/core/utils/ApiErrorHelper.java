package cn.callalin.android.saturn.core.utils;

/**
 * What the community's topic types and error codes mean to the pages.
 */
public class ApiErrorHelper {
    public static final int TOPIC_NORMAL = 100;
    public static final int TOPIC_IMAGE = 101;
    public static final int TOPIC_HELP_SELECT = 102;
    public static final int TOPIC_HELP_PK = 103;
    public static final int TOPIC_ASK = 105;
    public static final int TOPIC_NEW_USER = 107;
    public static final int TOPIC_CAR_REPORT = 110;
    /** The topic is gone (deleted) or may not be seen. */
    public static final int ERROR_TOPIC_GONE = 40400;
    public static final int ERROR_FORBIDDEN = 40300;

    public static boolean isAskTopic(int topicType) {
        return topicType == TOPIC_ASK;
    }

    public static boolean isImageTopicType(int topicType) {
        return topicType == TOPIC_IMAGE || topicType == TOPIC_CAR_REPORT;
    }

    /** A topic whose extra data holds its car pictures. */
    public static boolean isCarImageTopic(int topicType) {
        return topicType == TOPIC_CAR_REPORT;
    }

    /** A car question: its extra data holds the cars asked about. */
    public static boolean isCarAskTopic(int topicType) {
        return topicType == TOPIC_HELP_SELECT || topicType == TOPIC_HELP_PK;
    }

    public static boolean isNewUserTopic(int topicType) {
        return topicType == TOPIC_NEW_USER;
    }

    public static boolean shouldCloseOnError(int errorCode) {
        return errorCode == ERROR_TOPIC_GONE || errorCode == ERROR_FORBIDDEN;
    }
}
