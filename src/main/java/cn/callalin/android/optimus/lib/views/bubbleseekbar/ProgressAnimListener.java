/*
 * Finishes a progress animation: on cancel or end it hides the bubble unless always shown,
 * recomputes progress from the last animated thumb x, clears the animating flag, marks the bar
 * idle and redraws.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressAnimListener extends AnimatorListenerAdapter {
    final BubbleSeekBar bubbleSeekBar;

    ProgressAnimListener(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (!bubbleSeekBar.alwaysShowBubble) {
            bubbleSeekBar.hideBubble();
        }
        // Progress = (x − mLeft) × range / trackWidth + min; with x 120, mLeft 20, range 100,
        // trackWidth 200 and min 0 this gives 50.
        bubbleSeekBar.mProgress = ((bubbleSeekBar.animatedX - bubbleSeekBar.mLeft) * bubbleSeekBar.progressRange / bubbleSeekBar.trackWidth + bubbleSeekBar.minProgress);
        bubbleSeekBar.isAnimating = false;
        bubbleSeekBar.isIdle = true;
        bubbleSeekBar.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!bubbleSeekBar.alwaysShowBubble) {
            bubbleSeekBar.hideBubble();
        }
        bubbleSeekBar.mProgress = ((bubbleSeekBar.animatedX - bubbleSeekBar.mLeft) * bubbleSeekBar.progressRange / bubbleSeekBar.trackWidth + bubbleSeekBar.minProgress);
        bubbleSeekBar.isAnimating = false;
        bubbleSeekBar.isIdle = true;
        bubbleSeekBar.invalidate();
        // Only a completed animation reports onProgressChangedFinally; a cancel stays silent.
        if (bubbleSeekBar.onProgressChangedListener != null) {
            bubbleSeekBar.onProgressChangedListener.onProgressChangedFinally(
                    bubbleSeekBar.getProgress(),
                    bubbleSeekBar.getProgressFloat());
        }
    }
}
