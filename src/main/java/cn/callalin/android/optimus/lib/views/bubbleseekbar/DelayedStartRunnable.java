/*
 * Prepares the seek bar's bubble, then sets delayFinished, so the flag turns true only after
 * preparation.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

class DelayedStartRunnable implements Runnable {
    final BubbleSeekBar bubbleSeekBar;

    DelayedStartRunnable(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void run() {
        bubbleSeekBar.prepareBubble();
        bubbleSeekBar.delayFinished = true;
    }
}
