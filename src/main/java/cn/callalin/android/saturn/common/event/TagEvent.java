package cn.callalin.android.saturn.common.event;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * A usage event of a tag's page; a subclass gives its parameters from the tag's data.
 */
public abstract class TagEvent {
    private final long tagId;

    protected TagEvent(long tagId) {
        this.tagId = tagId;
    }

    public long getTagId() {
        return tagId;
    }

    public abstract void appendParams(List<String> params, TagDetailJsonData tagDetailJsonData);

    /** Logs the event with its parameters; without the tag's data it has none. */
    public void log(String event, TagDetailJsonData tag) {
        List<String> params = new ArrayList<>();
        if (tag != null) {
            appendParams(params, tag);
        }
        EventStatistics.logEvent(event, params.toArray(new String[0]));
    }
}
