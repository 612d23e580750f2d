package cn.callalin.android.jupiter;

import cn.callalin.android.jupiter.event.JupiterEvent;

/**
 * Turns the events it is interested in into features.
 */
public interface EventHandler {
    boolean interested(String eventName);

    void handle(JupiterEvent event, JupiterProperties features);
}
