/*
 * Gives the coin feature its static entry points. The static block registers two link handlers
 * with UrlNavigator when the class is first initialised, and the other methods open activities
 * through start(), which adds a new-task flag when the context is not an Activity. The mall url is
 * built from the coin host plus the current auth parameters, and isTaskFinished blocks on a server
 * call.
 */
package cn.callalin.android.jifen.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StatisticsUtils;
import cn.callalin.android.jifen.lib.api.JifenBaseApi;
import cn.callalin.android.jifen.lib.api.JifenFinishTaskApi;
import cn.callalin.android.jifen.lib.data.JifenEventResult;
import cn.callalin.android.jifen.lib.data.TaskGroup;
import cn.callalin.android.jifen.lib.data.TaskInfo;
import cn.callalin.android.jifen.lib.taskcenter.TaskCenterActivity;
import cn.callalin.android.jifen.lib.ui.JifenDialogActivity;
import cn.callalin.android.jifen.lib.ui.JifenMultipleDialogActivity;
import cn.callalin.android.jifen.lib.ui.JifenSignTaskDialogActivity;

/**
 * Opens the coin screens and popups, and serves the links http://jifen.nav.example/mall and /task.
 */
public class JifenNavigator {

    static {
        // These run only at class initialisation, so the links resolve only after some other use
        // of JifenNavigator has loaded the class.
        UrlNavigator.register("http://jifen.nav.example/mall", (context, url) -> {
            openMall(context);
            // The url argument is not read: every match opens the same screen.
            return true;
        });
        UrlNavigator.register("http://jifen.nav.example/task", (context, url) -> {
            openTaskCenter(context);
            return true;
        });
    }

    public static void onEvent(String event) {
        StatisticsUtils.onEvent("金币", event, null, 0L);
    }

    /**
     * The coin mall's home page for the signed-in user.
     */
    public static String getMallUrl() {
        // getAuthParams returns null when no one is signed in, and the builder then gets null in
        // place of the token map.
        return UrlBuilder.buildUrl(JifenBaseApi.HOST, JifenWebFragment.homePath, null, JifenBaseApi.getAuthParams());
    }

    public static void openMall(Context context) {
        JifenActivity.launch(context, getMallUrl());
    }

    public static void openTaskCenter(Context context) {
        start(context, new Intent(context, TaskCenterActivity.class));
    }

    /**
     * An Activity is passed, so start() adds no new-task flag.
     */
    public static void openEarnCoinPage(Activity activity) {
        openTaskCenter(activity);
    }

    public static void showCoinPopup(Context context, JifenEventResult result) {
        JifenDialogActivity.launch(context, result);
    }

    public static void showRewardPopup(Context context, JifenEventResult result) {
        JifenMultipleDialogActivity.launch(context, result);
    }

    public static void showScorePopup(Context context, int score) {
        // The score is passed as an int extra named extra_score.
        start(context, new Intent(context, JifenSignTaskDialogActivity.class).putExtra("extra_score", score));
    }

    /**
     * Asks the server, so it must not run on the main thread; false when it cannot be told.
     */
    public static boolean isTaskFinished(String taskName) {
        try {
            // Searches every group and task that getTask returns for an exact, case-sensitive name
            // match and returns true at the first one.
            for (TaskGroup group : new JifenFinishTaskApi().getTask()) {
                for (TaskInfo task : group.getList()) {
                    // A null taskName throws here; the catch takes it, and the method returns
                    // false.
                    if (taskName.equals(task.getName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Network or parse failures are logged and count as not finished.
            LogUtils.w("jifen", e);
        }
        return false;
    }

    static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
