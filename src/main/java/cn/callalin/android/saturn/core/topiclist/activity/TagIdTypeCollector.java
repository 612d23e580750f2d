/*
 * Tag event bound to a tag id that, when asked for parameters, appends the given detail's tag id
 * and then its tag type to the list as strings.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import cn.callalin.android.saturn.common.event.TagEvent;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.List;

class TagIdTypeCollector extends TagEvent {
    final TagDetailActivity activity;

    TagIdTypeCollector(TagDetailActivity tagDetailActivity, long tagId) {
        super(tagId);
        this.activity = tagDetailActivity;
    }

    @Override
    public void appendParams(List<String> params, TagDetailJsonData tagDetailJsonData) {
        // The id always goes before the type. For example, id 5 and type 2 append "5" and then
        // "2".
        params.add(String.valueOf(tagDetailJsonData.getTagId()));
        params.add(String.valueOf(tagDetailJsonData.getTagType()));
    }
}
