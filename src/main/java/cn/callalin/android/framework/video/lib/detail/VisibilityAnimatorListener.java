/*
 * Animator listener tied to the fragment's loading view: it shows loadingView when the animation
 * starts. When the animation ends, it cancels the fragment's animator, sets that field to null and
 * hides loadingView if it still exists. Cancel and repeat events are ignored.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final VideoDetailFragment fragment;

    VisibilityAnimatorListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        if (fragment.animator != null) {
            fragment.animator.cancel();
            fragment.animator = null;
        }
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        // ignore
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // ignore
    }
}
