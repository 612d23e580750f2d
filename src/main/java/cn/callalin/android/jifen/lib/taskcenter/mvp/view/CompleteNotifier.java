/*
 * Runnable that calls the chronometer's TimeCompleteListener, reading mListener when it runs
 * rather than when it is posted.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

class CompleteNotifier implements Runnable {
    final AnticlockwiseChronometer outer;
    CompleteNotifier(AnticlockwiseChronometer chronometer) {
        outer = chronometer;
    }
    @Override
    public void run() {
        outer.mListener.onComplete();
    }
}
