/*
 * Defines the tag sub-tabs, each keyed by a numeric type that from() looks up. The two topic tabs
 * share one path and differ only in sort. All four ask tabs share the ask list path. Each tab
 * passes its sort as its only query parameter.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.subtab;

import java.util.Collections;
import java.util.Map;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

/**
 * The sub-tabs of a tag's topics, by the type the server's tag config names them with.
 */
public enum TagSubTab implements SubTab {
    /**
     * Types 1 to 6 are unique across the constants, which lets from() return the first match.
     */
    TAB_LATEST_TOPIC(1, "最新", "/api/open/tag/topic-list.htm", "latest", PageLocation.tagTopicList, "标签页-点击最新"),
    TAB_HOT_TOPIC(2, "精华", "/api/open/tag/topic-list.htm", "hot", PageLocation.tagHotList, "标签页-点击精华"),
    TAB_ASK_SOLVED(3, "已解决", "/api/open/ask/list.htm", "solved", PageLocation.askSolvedList, "标签页-点击已解决"),
    TAB_ASK_UNSOLVED(4, "待解决", "/api/open/ask/list.htm", "unsolved", PageLocation.askUnsolvedList, "标签页-点击待解决"),
    /**
     * The school ask tabs repeat the name, path, sort and page location of the tag ask tabs above
     * them; only the type and the event differ.
     */
    TAB_ASK_SCHOOL_SOLVED(5, "已解决", "/api/open/ask/list.htm", "solved", PageLocation.askSolvedList, "驾校问答-点击已解决"),
    TAB_ASK_SCHOOL_UNSOLVED(6, "待解决", "/api/open/ask/list.htm", "unsolved", PageLocation.askUnsolvedList, "驾校问答-点击待解决");

    private final int type;
    private final String name;
    private final String urlPath;
    private final String sort;
    private final PageLocation pageLocation;
    private final String event;

    TagSubTab(int type, String name, String urlPath, String sort, PageLocation pageLocation, String event) {
        this.type = type;
        this.name = name;
        this.urlPath = urlPath;
        this.sort = sort;
        this.pageLocation = pageLocation;
        this.event = event;
    }

    /**
     * The tab of that type (the first one for an unknown type); index: its place in the tab bar.
     */
    public static TagSubTab from(int type, int index) {
        // Scans in declaration order and returns the first matching type, e.g. type 4 gives
        // TAB_ASK_UNSOLVED. The index argument does not affect the result.
        for (TagSubTab t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return TAB_LATEST_TOPIC;
    }

    public int getType() {
        return type;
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
        // Builds an immutable one-entry map, e.g. TAB_HOT_TOPIC yields {sort=hot}.
        return Collections.singletonMap("sort", sort);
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
