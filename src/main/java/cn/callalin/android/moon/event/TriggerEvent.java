package cn.callalin.android.moon.event;

/**
 * Something that happened for one moon (a promotion named by its id, e.g. "moon484").
 */
public class TriggerEvent {
    public final String moonId;

    public TriggerEvent(String moonId) {
        this.moonId = moonId;
    }
}
