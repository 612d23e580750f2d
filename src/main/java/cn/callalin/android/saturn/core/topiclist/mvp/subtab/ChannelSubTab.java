/*
 * Defines the two channel sub-tabs, hot and latest, each with a display name, a server path, a
 * page location and a usage event string. Because they implement SubTab, list code can treat them
 * like tag sub-tabs. Neither adds query parameters.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.subtab;

import java.util.Collections;
import java.util.Map;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

/**
 * The sub-tabs of a channel's topics.
 */
public enum ChannelSubTab implements SubTab {
    HOT("热门", "/api/open/channel/hot-topic.htm", PageLocation.hotList, "频道-点击热门"),
    LATEST("最新", "/api/open/channel/newest-topic.htm", PageLocation.newestList, "频道-点击最新");

    private final String name;
    private final String urlPath;
    private final PageLocation pageLocation;
    private final String event;

    ChannelSubTab(String name, String urlPath, PageLocation pageLocation, String event) {
        this.name = name;
        this.urlPath = urlPath;
        this.pageLocation = pageLocation;
        this.event = event;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrlPath() {
        return urlPath;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns an immutable empty map, so callers cannot add parameters through it.
        return Collections.emptyMap();
    }

    @Override
    public PageLocation getPageLocation() {
        return pageLocation;
    }

    @Override
    public String getEvent() {
        return event;
    }
}
