/*
 * Reads facts about the app through the global context from CallalinConfig: its label, its version
 * name, and whether notifications are allowed.
 */
package cn.callalin.android.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import cn.callalin.android.core.config.CallalinConfig;

public class AppUtils {

    public static String getAppName() {
        Context context = CallalinConfig.getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName() {
        Context context = CallalinConfig.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This method uses the context passed in, not the global one.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
