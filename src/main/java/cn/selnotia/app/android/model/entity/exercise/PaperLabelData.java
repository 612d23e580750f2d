/*
 * A Serializable group of papers with an id, a display name and paperCount, the number of papers
 * as sent, each with a plain getter and setter.
 */
package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * A group of exam papers (by year or by kind).
 */
public class PaperLabelData implements Serializable {
    public long id;
    public String name;
    public int paperCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }
}
