/*
 * A Serializable label node with an id, parent id, name, selected flag and child list, so labels
 * form a tree through children. Equality and hash use labelId only, so two items with the same id
 * but a different name, selection or children count as the same in sets and maps.
 */
package cn.selnotia.app.android.model.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * One exam target (label) and its sub-targets. Two items are equal when their label ids are.
 */
public class LabelItem implements Serializable {
    public long labelId;
    /**
     * parentId has no accessors and is read and written directly as a field.
     */
    public long parentId;
    public String name;
    public boolean selected;
    public List<LabelItem> children;

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<LabelItem> getChildren() {
        return children;
    }

    public void setChildren(List<LabelItem> children) {
        this.children = children;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LabelItem && ((LabelItem) o).labelId == labelId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping equal items in one bucket.
        return Long.hashCode(labelId);
    }
}
