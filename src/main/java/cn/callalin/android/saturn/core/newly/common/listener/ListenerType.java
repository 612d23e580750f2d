package cn.callalin.android.saturn.core.newly.common.listener;

/**
 * The kinds of events the community's pages tell each other.
 */
public enum ListenerType {
    TOPIC_DATA, TOPIC_LIST_SCROLL, SEARCH_KEYWORD, NEXT_ACTION_ENABLE, REFRESH, TAG_CHANGED, EDIT_TAG
}
