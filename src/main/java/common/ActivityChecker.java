package common;

import android.app.Activity;

public class ActivityChecker {

    /**
     * An activity that is gone, finishing or destroyed can no longer start the next screen.
     */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
