/*
 * Holds a tag's id, name and type exactly as set, with no checks; because it is Serializable it
 * can travel in an Intent or Bundle, and unset fields stay 0 or null.
 */
package cn.callalin.android.saturn.core.api.data.club;

import java.io.Serializable;

/**
 * A subscribed tag as the server keeps it.
 */
public class ServerTagJsonData implements Serializable {
    private long tagId;
    private String tagName;
    private int tagType;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
