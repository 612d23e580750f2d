package cn.callalin.android.saturn.core.user.event;

import android.app.Activity;

/**
 * The user asked to log out; a subscriber that logs out itself marks the event handled.
 */
public class LogoutEvent {
    private Activity activity;
    private boolean handled;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
