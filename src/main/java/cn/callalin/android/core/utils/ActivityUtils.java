/*
 * Helpers that find the Activity behind a Context or View, and finish an activity no more than
 * once.
 */
package cn.callalin.android.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class ActivityUtils {

    public static boolean isActivityContext(Context context) {
        return findActivity(context) != null;
    }

    /**
     * The activity a view lives in, unwrapping ContextWrappers; null when it is in none.
     */
    public static Activity findActivity(View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    /**
     * Walks down getBaseContext() until an Activity appears. A context that is not a
     * ContextWrapper, including null, ends the walk with null, so an Application gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * An activity that is already finishing is skipped, so finish() is not called twice.
     */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
