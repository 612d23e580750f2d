/*
 * Keeps one static list of subscribers and calls each one's onTopicDeleted on the posting thread;
 * a subscriber stays referenced until it unregisters.
 */
package cn.callalin.android.saturn.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the community's topic events to the pages open on them.
 */
public class SaturnEventBus {
    public interface Subscriber {
        void onTopicDeleted(TopicDeleteEvent event);
    }

    /**
     * Copy-on-write, so registering or unregistering inside a callback doesn't disturb a post in
     * progress; one subscriber added twice is called twice.
     */
    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    public static void register(Subscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(TopicDeleteEvent event) {
        for (Subscriber subscriber : SUBSCRIBERS) {
            subscriber.onTopicDeleted(event);
        }
    }
}
