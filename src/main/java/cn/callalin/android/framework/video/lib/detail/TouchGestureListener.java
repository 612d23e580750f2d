/*
 * Touch listener that forwards each event to the given GestureDetector and returns its result as
 * the consumed flag.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
    final VideoDetailBinder binder;
    final GestureDetector gestureDetector;

    TouchGestureListener(VideoDetailBinder binder, GestureDetector gestureDetector) {
        this.binder = binder;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for ACTION_DOWN stops the view from getting the rest of that gesture.
        return gestureDetector.onTouchEvent(event);
    }
}
