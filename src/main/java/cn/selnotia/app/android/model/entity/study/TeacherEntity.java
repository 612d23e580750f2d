/*
 * A course teacher as a Serializable, read-only bean with an id, name, avatar and description;
 * values arrive through the public fields and are read by getters.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * A teacher of a course.
 */
public class TeacherEntity implements Serializable {
    public long id;
    public String name;
    public String avatar;
    public String description;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }
}
