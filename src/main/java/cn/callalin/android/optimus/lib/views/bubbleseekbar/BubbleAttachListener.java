/*
 * Adds the seek bar's bubble view to its container when an animation starts.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BubbleAttachListener extends AnimatorListenerAdapter {
    final BubbleSeekBar bubbleSeekBar;

    BubbleAttachListener(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Skipped unless the seek bar is visible.
        if (bubbleSeekBar.getVisibility() != View.VISIBLE) {
            return;
        }
        // The view is added only when detached, because adding a view that already has a parent
        // throws.
        if (bubbleSeekBar.bubbleView.getParent() == null) {
            bubbleSeekBar.container.addView(bubbleSeekBar.bubbleView, bubbleSeekBar.mLayoutParams);
        }
    }
}
