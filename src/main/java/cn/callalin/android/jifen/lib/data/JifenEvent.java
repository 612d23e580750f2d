/*
 * Names one event by a string; JifenEventApi posts that name as the eventName parameter. The empty
 * constructor lets an instance be created first and named later.
 */
package cn.callalin.android.jifen.lib.data;

import java.io.Serializable;

public class JifenEvent implements Serializable {
    private String eventName;

    public JifenEvent() {
    }

    public JifenEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
