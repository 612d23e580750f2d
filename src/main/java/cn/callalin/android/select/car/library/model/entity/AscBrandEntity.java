/*
 * A car brand with id, name and logo URL, readable as public fields or through accessors; the
 * picker builds one from an id alone when it opens on a brand.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.io.Serializable;

public class AscBrandEntity implements Serializable {
    public long id;
    public String name;
    public String logoUrl;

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

    public String getLogoUrl() {
        return logoUrl;
    }
}
