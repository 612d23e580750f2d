package cn.callalin.android.core.db;

import java.io.Serializable;

/**
 * A row of a Db table: the id is the row's _id, 0 until it is saved.
 */
public class IdEntity implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IdEntity && ((IdEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
