package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;

/**
 * A tag of a question: a key point or the paper it appeared in.
 */
public class Tag implements Serializable {
    public long id;
    public String name;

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
}
