/*
 * Holds notification preferences read once at construction: whether push is accepted, sound,
 * vibrate and lights, and a start and end time. Later changes to the preferences are not picked
 * up.
 */
package cn.callalin.android.push;

import android.app.Notification;
import android.content.SharedPreferences;

public class PushSettings {
    private final SharedPreferences prefs;

    /**
     * load in the constructor overwrites these initializers, so the effective defaults are the
     * ones passed to getBoolean and getInt.
     */
    private boolean acceptPush = true;
    private boolean sound = true;
    private boolean vibrate = true;
    private boolean lights = true;

    private int startHour = -1;
    private int startMinute = -1;
    private int endHour = -1;
    private int endMinute = -1;

    public PushSettings(SharedPreferences prefs) {
        this.prefs = prefs;
        load();
    }

    private void load() {
        acceptPush = prefs.getBoolean("__accept", true);
        sound = prefs.getBoolean("__sound", true);
        vibrate = prefs.getBoolean("__vibrate", true);
        lights = prefs.getBoolean("__lights", true);

        // Unset times default to 00:00 through 23:59.
        startHour = prefs.getInt("__start_hour", 0);
        startMinute = prefs.getInt("__start_minute", 0);
        endHour = prefs.getInt("__end_hour", 23);
        endMinute = prefs.getInt("__end_minute", 59);
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getNotifyFlags() {
        // Flags combine Notification defaults: sound and lights alone give DEFAULT_SOUND |
        // DEFAULT_LIGHTS, which is 1 | 4 = 5.
        int flags = 0x0;
        if (sound) {
            flags |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            flags |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            flags |= Notification.DEFAULT_LIGHTS;
        }
        return flags;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isAcceptPush() {
        return acceptPush;
    }
}
