/*
 * Per-tick countdown step for AnticlockwiseChronometer, which registers it on itself and shares
 * remainingTime with it.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.widget.Chronometer;

class TickListener implements Chronometer.OnChronometerTickListener {
    final AnticlockwiseChronometer outer;

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Only an exact zero stops the view and fires completion; a negative value is just clamped
        // to zero. From 1, one tick shows 00:00:00 and the next fires completion.
        if (outer.remainingTime <= 0L) {
            if (outer.remainingTime == 0L) {
                outer.stop();
                outer.notifyComplete();
            }
            outer.remainingTime = 0L;
            outer.updateText();
        } else {
            outer.remainingTime--;
            outer.updateText();
        }
    }

    TickListener(AnticlockwiseChronometer chronometer) {
        outer = chronometer;
    }
}
