package cn.callalin.android.saturn.core.topiclist.mvp.subtab;

import java.util.Map;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

/**
 * A sub-tab of a topic list: its name, the list's path and parameters, and its usage event.
 */
public interface SubTab {
    String getName();

    String getUrlPath();

    Map<String, String> getParams();

    PageLocation getPageLocation();

    String getEvent();
}
