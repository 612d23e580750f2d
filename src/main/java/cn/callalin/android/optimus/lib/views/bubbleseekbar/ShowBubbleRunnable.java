/*
 * Animates the bubble's alpha to 1 when it should always show, otherwise to 0, over the seek bar's
 * animation duration, and FadeOutListener handles the finish.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

class ShowBubbleRunnable implements Runnable {
    final BubbleSeekBar bubbleSeekBar;

    ShowBubbleRunnable(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void run() {
        bubbleSeekBar.bubbleView
                .animate()
                .alpha(bubbleSeekBar.alwaysShowBubble ? 1.0f : 0f)
                .setDuration(bubbleSeekBar.animDuration)
                .setListener(new FadeOutListener(this))
                .start();
    }
}
