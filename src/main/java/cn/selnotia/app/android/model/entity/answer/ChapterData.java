/*
 * Serializable chapter record holding an id, a name and a description, each with a plain getter
 * and setter; nothing is derived or checked.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

public class ChapterData implements Serializable {
    public long chapterId;
    public String name;
    public String description;

    public long getChapterId() {
        return chapterId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
