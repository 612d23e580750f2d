package cn.callalin.android.saturn.core.refactor.hot.model;

import java.io.Serializable;

import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A row of the events page: the banner, the list's label, or an event.
 */
public class EventModel implements BaseModel, Serializable {
    public enum Type {
        HEADER, LABEL, ITEM
    }

    private Type type;

    public EventModel() {
    }

    public EventModel(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
