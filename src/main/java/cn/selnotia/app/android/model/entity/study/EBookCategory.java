package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * A category of the e-book home: a label, whose books one tab lists.
 */
public class EBookCategory implements Serializable {
    public long id;
    public String name;
    public boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
