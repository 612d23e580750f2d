/*
 * Tag event created with a tag id that fills a parameter list from a tag detail, adding the
 * detail's id and then its type as decimal strings.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import cn.callalin.android.saturn.common.event.TagEvent;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.List;

class TagIdTypeListAdder extends TagEvent {
    final TagDetailActivity activity;

    TagIdTypeListAdder(TagDetailActivity tagDetailActivity, long tagId) {
        super(tagId);
        this.activity = tagDetailActivity;
    }

    @Override
    public void appendParams(List<String> params, TagDetailJsonData tagDetailJsonData) {
        // The order is id first, then type, so id 8 with type 3 yields "8", "3" at the end of the
        // list.
        params.add(String.valueOf(tagDetailJsonData.getTagId()));
        params.add(String.valueOf(tagDetailJsonData.getTagType()));
    }
}
