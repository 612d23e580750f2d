package cn.callalin.android.framework.video.lib.common.model.entity;

import java.io.Serializable;

/**
 * A topic tag; one with action info (a link) is an activity tag.
 */
public class Tag implements Serializable {
    public long id;
    public String name;
    public String actionInfo;

    public String getActionInfo() {
        return actionInfo;
    }
}
