/*
 * Turns a collection of tags into display strings, one for each tag, in the collection's iteration
 * order. A null collection gives an empty, modifiable list.
 */
package cn.callalin.android.saturn.module.topiclist.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The names a topic's tags show: the label name, else the tag name.
 */
public class TagLabelConverter {
    public static List<String> toTagLabelList(Collection<TagDetailJsonData> tags) {
        List<String> labels = new ArrayList<>();
        if (tags != null) {
            for (TagDetailJsonData tag : tags) {
                // When the label name fails StringUtils.isNotEmpty, the tag name is used as it is,
                // even if it is empty.
                labels.add(StringUtils.isNotEmpty(tag.getLabelName()) ? tag.getLabelName() : tag.getTagName());
            }
        }
        return labels;
    }
}
