/*
 * Ends the bubble fade started by ShowBubbleRunnable: on end or cancel it hides the bubble unless
 * it should always show, clears the animating flag and redraws, and only a normal end notifies the
 * progress listener.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeOutListener extends AnimatorListenerAdapter {
    final ShowBubbleRunnable runnable;

    FadeOutListener(ShowBubbleRunnable bubbleRunnable) {
        this.runnable = bubbleRunnable;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // With alwaysShowBubble the bubble was faded to full opacity, so it stays attached.
        if (!runnable.bubbleSeekBar.alwaysShowBubble) {
            runnable.bubbleSeekBar.hideBubble();
        }
        runnable.bubbleSeekBar.isAnimating = false;
        runnable.bubbleSeekBar.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!runnable.bubbleSeekBar.alwaysShowBubble) {
            runnable.bubbleSeekBar.hideBubble();
        }
        runnable.bubbleSeekBar.isAnimating = false;
        runnable.bubbleSeekBar.invalidate();
        if (runnable.bubbleSeekBar.onProgressChangedListener != null) {
            runnable.bubbleSeekBar.onProgressChangedListener.onProgressChanged(
                    runnable.bubbleSeekBar.getProgress(),
                    runnable.bubbleSeekBar.getProgressFloat());
        }
    }
}
