/*
 * Carries the activity asking for a profile edit through a weak reference, so getActivity returns
 * null once that activity has been garbage collected.
 */
package cn.callalin.android.saturn.platform.bridge.profile.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class EditProfileRequest {
    private final WeakReference<? extends Activity> activity;

    public EditProfileRequest(WeakReference<? extends Activity> activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity.get();
    }
}
