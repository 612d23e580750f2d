package cn.callalin.android.saturn.module.manage.helper;

import java.util.Collection;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * Told which tags a moderator added to and removed from a topic.
 */
public interface TagChangeCallback {
    void onTagsChanged(Collection<TagDetailJsonData> added, Collection<TagDetailJsonData> deleted);
}
