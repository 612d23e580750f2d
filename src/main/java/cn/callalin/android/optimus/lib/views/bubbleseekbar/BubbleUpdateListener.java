/*
 * Per animation frame, turns the animated thumb x into progress and a bubble position, moves and
 * relabels the bubble, redraws, and notifies the progress listener.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import android.animation.ValueAnimator;

class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BubbleSeekBar bubbleSeekBar;

    BubbleUpdateListener(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        bubbleSeekBar.animatedX = (float) animation.getAnimatedValue();
        // map the animated thumb position back onto the progress range
        bubbleSeekBar.mProgress = ((bubbleSeekBar.animatedX - bubbleSeekBar.mLeft) * bubbleSeekBar.progressRange / bubbleSeekBar.trackWidth + bubbleSeekBar.minProgress);
        // Bubble x is its starting offset plus the thumb's travel from the track's left edge: with
        // initialBubbleX 100, mLeft 20 and animatedX 70 this gives 100 + (70 − 20) = 150.
        bubbleSeekBar.bubbleX = bubbleSeekBar.initialBubbleX + bubbleSeekBar.animatedX - bubbleSeekBar.mLeft;
        // Adding 0.5 before truncating rounds non-negative positions to the nearest pixel, so
        // 150.6 becomes 151.
        bubbleSeekBar.mLayoutParams.x = (int) (bubbleSeekBar.bubbleX + 0.5f);
        // updateViewLayout is only called while the bubble is attached.
        if (bubbleSeekBar.bubbleView.getParent() != null) {
            bubbleSeekBar.container.updateViewLayout(bubbleSeekBar.bubbleView, bubbleSeekBar.mLayoutParams);
        }
        bubbleSeekBar.bubbleView.setText(bubbleSeekBar.useFloatProgress ? String.valueOf(bubbleSeekBar.getProgressFloat()) : String.valueOf(bubbleSeekBar.getProgress()));
        bubbleSeekBar.invalidate();
        if (bubbleSeekBar.onProgressChangedListener != null) {
            bubbleSeekBar.onProgressChangedListener.onProgressChanged(
                    bubbleSeekBar.getProgress(),
                    bubbleSeekBar.getProgressFloat());
        }
    }
}
