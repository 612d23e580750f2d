package cn.callalin.android.video.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the device's tilt into a screen orientation and offers each change to the listener.
 */
public class OrientationController extends OrientationEventListener {

    public interface OrientationListener {
        /**
         * Returns true when the orientation was taken.
         */
        boolean setRequestedOrientation(int orientation);
    }

    private final OrientationListener listener;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationController(Context context, OrientationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int next;
        if (degrees > 315 || degrees < 45) {
            next = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees < 135) {
            next = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees < 225) {
            next = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            next = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (next != orientation && listener.setRequestedOrientation(next)) {
            orientation = next;
        }
    }
}
