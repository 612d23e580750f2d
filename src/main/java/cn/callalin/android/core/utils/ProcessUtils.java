/*
 * Finds the current process's name and whether it is the app's main process.
 */
package cn.callalin.android.core.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import cn.callalin.android.core.config.CallalinConfig;

public class ProcessUtils {

    public static String getCurrentProcessName() {
        // From API 28 the name comes straight from Application. Older systems scan the running
        // processes for this pid and return null when it is not listed.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) CallalinConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The main process carries the package name as its process name; an unknown name counts as
     * the main process.
     */
    public static boolean isMainProcess() {
        String name = getCurrentProcessName();
        // For example, a name like "<package>:push" differs from the package name and gives false.
        return name == null || name.equals(CallalinConfig.getContext().getPackageName());
    }
}
