package cn.callalin.android.core.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The framework's process-wide setup: the application context, the debug flag, the background
 * executor and the activity on top. The Application calls init once from onCreate.
 */
public class CallalinConfig {

    private static Application application;
    private static boolean debug;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        currentActivity = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = new WeakReference<>(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Application getContext() {
        return application;
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Runs the task on the shared background pool; results go back to the main thread through
     * ToastUtils.post.
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The activity last created or resumed, or null when there is none or it is finishing.
     */
    public static Activity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(application);
    }

    /**
     * Forgets the tracked activity once it is finishing or destroyed.
     */
    public static void refreshActivityState() {
        Activity activity = currentActivity.get();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /**
     * Called by an activity from onResume, before its own resume is reported.
     */
    public static void onActivityResume() {
        refreshActivityState();
    }
}
