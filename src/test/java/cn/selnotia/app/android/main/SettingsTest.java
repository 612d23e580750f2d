/*
 * Drives three pages reached from SettingActivity. The about page's update check must offer 3.2.0.
 * Turning notifications off and confirming must store false and clear the alarm a
 * ReminderScheduler.update call set up. A reminder set with the second and third update flags
 * false must post on a channel without sound or vibration. The privacy page's recommend switch
 * must store false.
 */
package cn.selnotia.app.android.main;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Context;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.widget.SettingItem;
import helper.PrefHelper;
import m9.ReminderScheduler;

/** The settings' about page (update check), notifications (the daily reminder) and privacy switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class)
public class SettingsTest {
    static SettingActivity settings(Application app) {
        SettingActivity.start(app);
        return openNext(SettingActivity.class);
    }

    /**
     * Marks the button pressed before clicking, the state a real touch leaves when its click
     * fires.
     */
    static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
    }

    @Test
    public void aboutOffersNewerVersion() {
        Application app = AnswerTesting.start();
        tap(settings(app), "关于我们");
        AboutActivity about = openNext(AboutActivity.class);
        tap(about, "检查更新");
        waitFor(() -> text(about, "发现新版本 3.2.0") != null);
    }

    @Test
    public void turningNotificationsOffStopsReminder() {
        Application app = AnswerTesting.start();
        // The non-null alarm check right after shows the reminder was scheduled, so its absence at
        // the end is due to the settings page.
        ReminderScheduler.get(app).update(true, true, true, true, 0, 0, 23, 59);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        tap(settings(app), "消息通知");
        NotificationSettingActivity page = openNext(NotificationSettingActivity.class);
        // The switch press is followed by 立即关闭, and both checks below run after that confirmation.
        press(((SettingItem) page.findViewById(R.id.setting_notification)).switchView);
        tap(page, "立即关闭");
        // The default passed is true, so reading back false proves a value was written.
        assertFalse(PrefHelper.getBoolean(NotificationSettingActivity.PREF_NAME, NotificationSettingActivity.KEY_NOTIFICATION_ON, true));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void reminderWithSoundAndVibrationOffIsSilent() throws Exception {
        Application app = AnswerTesting.start();
        ReminderScheduler.get(app).update(true, false, false, true, 0, 0, 23, 59);
        // Sends the next alarm's PendingIntent at once rather than waiting for its time, then
        // idles the main looper so the notification it leads to is posted.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sound and vibration are read from the channel of the first posted notification, since on
        // channel-based Android versions the channel carries those settings.
        NotificationChannel channel = manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId());
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
    }

    @Test
    public void recommendSwitchIsKept() {
        Application app = AnswerTesting.start();
        tap(settings(app), "隐私设置");
        PrivateSettingActivity page = openNext(PrivateSettingActivity.class);
        press(((SettingItem) page.findViewById(R.id.setting_recommend)).switchView);
        // As above, false against a default of true shows the switch press wrote the preference.
        assertFalse(PrefHelper.getBoolean(PrivateSettingActivity.PREF_NAME, PrivateSettingActivity.KEY_CUSTOMIZED_RECOMMEND_ON, true));
    }
}
