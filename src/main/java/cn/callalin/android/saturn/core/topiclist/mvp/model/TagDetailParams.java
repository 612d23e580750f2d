/*
 * Serializable, so the whole object can be passed between screens. Each constructor fills
 * different fields: id alone, type with id, or type with name. The school code is set only through
 * its setter. Fields a constructor skips keep Java defaults: 0 for tagId, type and schoolCode, and
 * null for name.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.model;

import java.io.Serializable;

/**
 * Which tag the tag page opens: by id, by a driving school's code, or by its type and name.
 */
public class TagDetailParams implements Serializable {
    private long tagId;
    private int type;
    private String name;
    private long schoolCode;
    /**
     * Starts true, unlike the other flag, and only setShowEntranceInDetail turns it off.
     */
    private boolean showEntranceInDetail = true;
    /**
     * Starts false until set.
     */
    private boolean enableBackRedirectProtocol;

    public TagDetailParams(long tagId) {
        this.tagId = tagId;
    }

    public TagDetailParams(int type, long tagId) {
        this.type = type;
        this.tagId = tagId;
    }

    public TagDetailParams(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(long schoolCode) {
        this.schoolCode = schoolCode;
    }

    public boolean isShowEntranceInDetail() {
        return showEntranceInDetail;
    }

    public void setShowEntranceInDetail(boolean showEntranceInDetail) {
        this.showEntranceInDetail = showEntranceInDetail;
    }

    public boolean isEnableBackRedirectProtocol() {
        return enableBackRedirectProtocol;
    }

    public void setEnableBackRedirectProtocol(boolean enableBackRedirectProtocol) {
        this.enableBackRedirectProtocol = enableBackRedirectProtocol;
    }
}
