/*
 * Clears the idle flag before calling resetState, so resetState runs with the seek bar marked not
 * idle.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

class ResetStateRunnable implements Runnable {
    final BubbleSeekBar bubbleSeekBar;

    ResetStateRunnable(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void run() {
        bubbleSeekBar.isIdle = false;
        bubbleSeekBar.resetState();
    }
}
