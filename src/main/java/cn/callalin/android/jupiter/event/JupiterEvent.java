/*
 * An immutable pair of an event name and its string parameters. The map reference is stored as
 * given and is not copied.
 */
package cn.callalin.android.jupiter.event;

import java.util.Map;

public class JupiterEvent {
    public final String name;
    public final Map<String, String> params;

    public JupiterEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
