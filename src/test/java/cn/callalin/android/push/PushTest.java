/*
 * Drives the push service end to end against the local server, which is started once for the
 * class. A fresh service is set up and registers a device, and the test then checks the server's
 * device record as the account logs in and out and as tags are added and removed. Last, it checks
 * how the notification settings and a listener decide whether a message is shown. The steps share
 * one device record and one notification manager, so their order matters: the final count includes
 * the notification posted earlier.
 */
package cn.callalin.android.push;

import static cn.callalin.android.push.PushTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.PreferenceUtils;
import localserver.LocalServer;
import localserver.PlatformEndpoints;

/** Push starts, registers the device, follows login and logout, keeps tags; the settings decide the notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void server() {
        // Started before any test, so registration, binding and tag calls have a server to reach.
        LocalServer.start();
    }

    @Test
    public void registersBindsAndNotifies() throws Exception {
        // Clears the service singleton, so init runs on a service with no registration state from
        // earlier in this process.
        PushTesting.start();
        PushService push = PushService.getInstance();
        push.init();
        // Registration completes asynchronously; waitFor advances the main looper until it reports
        // done, or fails the test.
        waitFor(push::isRegistered);
        // The server keys devices by push id, so the id and token saved in preferences must match
        // what it received.
        JSONObject device = PlatformEndpoints.devices.get(PushPreferences.getPushId());
        assertEquals(PushPreferences.getPushToken(), device.getString("token"));
        assertEquals("vivo", PushPreferences.getPushProvider());

        PushTesting.login("u7");
        // device is the server's live record, so polling its field sees the binding once the login
        // reaches the server.
        waitFor(() -> "u7".equals(device.getString("userId")));
        AccountManager.getInstance().logout();
        waitFor(() -> device.getString("userId") == null);

        push.addTags(List.of("exam:一建", "city:北京"));
        push.removeTags(List.of("city:北京"));
        // Adding two tags and then removing one leaves only the first; copying into a List makes
        // the comparison independent of the stored collection's type.
        assertEquals(List.of("exam:一建"), List.copyOf((Collection<?>) device.get("tags")));

        NotificationManager manager = (NotificationManager) CallalinConfig.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // With __accept false, the message must post no notification at all.
        PreferenceUtils.getPrefs("_push_pref").edit().putBoolean("__accept", false).commit();
        push.onMessage("每日一练", "今天的题已更新");
        assertEquals(0, shadowOf(manager).size());
        // With accept on and sound off, the posted notification's defaults must be vibrate plus
        // lights, without sound.
        PreferenceUtils.getPrefs("_push_pref").edit().putBoolean("__accept", true).putBoolean("__sound", false).commit();
        push.onMessage("每日一练", "今天的题已更新");
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, shown.defaults);
        // After a listener that returns true for this title is added, the manager still holds only
        // the one earlier notification.
        push.addListener((title, content) -> title.startsWith("每日"));
        push.onMessage("每日一练", "又更新了");
        assertEquals(1, shadowOf(manager).size());
    }
}
