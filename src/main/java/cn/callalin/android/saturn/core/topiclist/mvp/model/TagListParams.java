/*
 * Bundles what a tag's topic list needs. It is built empty and filled only through setters. It is
 * Serializable, so it can be passed along whole. Until set, both ids are 0 and the tag detail, the
 * selected sub-tab and the hidden tab list are null.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.model;

import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * What a tag's topic list shows: the tag, the sub-tab chosen, the tab types it hides.
 */
public class TagListParams implements Serializable {
    private long tagId;
    private long schoolCode;
    private TagDetailJsonData tagDetailJsonData;
    private TagSubTab selectedTag;
    /**
     * The setter stores the caller's list reference as is, so later changes the caller makes to
     * that list show here.
     */
    private List<Integer> hideTabs;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(long schoolCode) {
        this.schoolCode = schoolCode;
    }

    public TagDetailJsonData getTagDetailJsonData() {
        return tagDetailJsonData;
    }

    public void setTagDetailJsonData(TagDetailJsonData tagDetailJsonData) {
        this.tagDetailJsonData = tagDetailJsonData;
    }

    public TagSubTab getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(TagSubTab selectedTag) {
        this.selectedTag = selectedTag;
    }

    public List<Integer> getHideTabs() {
        return hideTabs;
    }

    public void setHideTabs(List<Integer> hideTabs) {
        this.hideTabs = hideTabs;
    }
}
