package cn.callalin.android.saturn.core.newly.search.data.http.model;

import java.io.Serializable;
import java.util.Set;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The tags already chosen in a tag search, and how many may be chosen at most.
 */
public class SelectedTagList implements Serializable {
    private final Set<TagDetailJsonData> tags;
    private final int maxCount;

    public SelectedTagList(Set<TagDetailJsonData> tags, int maxCount) {
        this.tags = tags;
        this.maxCount = maxCount;
    }

    public Set<TagDetailJsonData> getTags() {
        return tags;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
