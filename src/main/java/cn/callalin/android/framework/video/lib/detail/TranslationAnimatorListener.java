/*
 * Animator update listener that applies each animated value as the Y translation of the fragment's
 * translateView.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoDetailFragment fragment;

    TranslationAnimatorListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast needs an integer animator such as ValueAnimator.ofInt; a float animator would
        // throw ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        fragment.translateView.setTranslationY(value);
    }
}
