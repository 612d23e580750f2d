/*
 * Immutable bundle for a tag row: the topic's tags, the id of the tag the page was opened from,
 * whether the tags react to taps, and the topic itself. All four are set once in the constructor.
 * The list reference is kept as passed, so later changes the caller makes to that list show
 * through here.
 */
package cn.callalin.android.saturn.core.newly.channel.mvp.model;

import java.util.List;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * A topic's tags as its tag row shows them; tagId: the tag the page was opened from.
 */
public class ChannelTagModelList {
    private final List<TagDetailJsonData> tagList;
    private final long tagId;
    private final boolean clickable;
    private final TopicListJsonData topicData;

    public ChannelTagModelList(List<TagDetailJsonData> tagList, long tagId, boolean clickable, TopicListJsonData topicData) {
        this.tagList = tagList;
        this.tagId = tagId;
        this.clickable = clickable;
        this.topicData = topicData;
    }

    public List<TagDetailJsonData> getTagList() {
        return tagList;
    }

    public long getTagId() {
        return tagId;
    }

    public boolean isClickable() {
        return clickable;
    }

    public TopicListJsonData getTopicData() {
        return topicData;
    }
}
