package cn.callalin.android.jifen.lib.db;

import cn.callalin.android.core.db.IdEntity;
import cn.callalin.android.jifen.lib.data.JifenEvent;

/**
 * A coin event that could not be sent, kept until it is.
 */
public class JifenEventEntity extends IdEntity {
    private String eventName;
    private long createTime;

    public JifenEventEntity() {
    }

    public JifenEventEntity(String eventName) {
        this.eventName = eventName;
        this.createTime = System.currentTimeMillis();
    }

    public String getEventName() {
        return eventName;
    }

    public JifenEvent getJifenEvent() {
        return new JifenEvent(eventName);
    }
}
