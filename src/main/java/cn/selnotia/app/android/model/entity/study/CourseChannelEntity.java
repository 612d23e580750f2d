/*
 * Plain serializable record of a course channel's id, name and description, with getters and
 * setters that store values unchanged.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

public class CourseChannelEntity implements Serializable {

    public long channelId;
    public String description;
    public String name;


    /**
     * Returns 0 when the id was never set, since the field is a primitive long.
     */
    public long getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
