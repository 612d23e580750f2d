/*
 * Sends a daily sign-in reminder. setAlarm schedules a one-shot RTC_WAKEUP alarm that broadcasts
 * to this receiver at the next 08:30 local time. onReceive posts a notification that opens
 * SignInActivity, then schedules the next alarm, so the chain continues until setAlarm is called
 * with cancel true.
 */
package cn.callalin.android.jifen.lib.signin;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.R;

import java.util.Calendar;

public class SignInNotifyReceiver extends BroadcastReceiver {
    private static Notification buildNotification(Context context) {
        // On API 26+ the channel id must match the channel created in onReceive, or the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(CallalinConfig.getContext(), "jifen_sign_in");
        builder.setContentTitle(StringUtils.getString(R.string.jifen__sign_in_notification));
        builder.setContentText(SignInManager.getInstance().getNotificationText());
        builder.setSmallIcon(CallalinConfig.getContext().getApplicationInfo().icon);
        builder.setAutoCancel(true);
        Intent intent = new Intent(context, SignInActivity.class);
        // SignInActivity reads this extra to log that it was opened from the reminder.
        intent.putExtra("__extra_is_from_notification_", true);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    public static void setAlarm(Context context, boolean cancel) {
        AlarmManager alarmManager = (AlarmManager) CallalinConfig.getContext().
                getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, SignInNotifyReceiver.class);
        // Both branches build an equal Intent with the same request code, so cancel matches the
        // PendingIntent that an earlier set call registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (!cancel) {
            // A later call with the same PendingIntent replaces the pending alarm instead of
            // adding a second one.
            alarmManager.set(AlarmManager.RTC_WAKEUP, getNextAlarmTime(), pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    private static long getNextAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        Calendar now = Calendar.getInstance();
        // At 09:00 today's 08:30 has passed, so the alarm moves to tomorrow at 08:30; at 07:00 it
        // stays today.
        if (now.compareTo(calendar) >= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel with an existing id does not add a second channel, so repeating
            // this on each alarm is harmless.
            manager.createNotificationChannel(new NotificationChannel("jifen_sign_in",
                    context.getString(R.string.jifen__sign_in_notification), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id makes each reminder replace the previous one instead of stacking.
        manager.notify(0x1234, buildNotification(context));
        // The alarm fires at or after 08:30, so the rescheduled alarm lands on the next day.
        setAlarm(context, false);
    }
}
