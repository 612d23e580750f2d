package cn.callalin.android.saturn.common.stat;

import java.io.Serializable;

/**
 * The event a tap on a list row is counted under, with its label.
 */
public class StatParams implements Serializable {
    public final String event;
    public final String label;

    public StatParams(String event, String label) {
        this.event = event;
        this.label = label;
    }
}
