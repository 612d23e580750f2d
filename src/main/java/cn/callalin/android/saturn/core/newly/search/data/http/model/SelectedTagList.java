package cn.callalin.android.saturn.core.newly.search.data.http.model;

import java.io.Serializable;
import java.util.Set;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The tags already chosen in a tag search, and how many may be chosen at most.
 */
public class SelectedTagList implements Serializable {
    public final Set<TagDetailJsonData> tags;
    public final int maxSelectCount;

    public SelectedTagList(Set<TagDetailJsonData> tags, int maxSelectCount) {
        this.tags = tags;
        this.maxSelectCount = maxSelectCount;
    }
}
