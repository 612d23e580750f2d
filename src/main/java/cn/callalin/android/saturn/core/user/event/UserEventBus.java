package cn.callalin.android.saturn.core.user.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a logout request to the app's subscribers, at once and in order.
 */
public class UserEventBus {
    public interface Subscriber {
        void onLogout(LogoutEvent event);
    }

    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    public static void register(Subscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(LogoutEvent event) {
        for (Subscriber subscriber : SUBSCRIBERS) {
            subscriber.onLogout(event);
        }
    }
}
