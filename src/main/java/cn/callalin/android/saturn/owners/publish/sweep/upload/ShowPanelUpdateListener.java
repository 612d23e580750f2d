/*
 * Slides the scan tips bar in by setting its vertical offset to each animated value, which must be
 * an Integer. Once the fragment is destroyed, frames are skipped and the view is left alone.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.animation.ValueAnimator;

/**
 * Moves the notice bar with the animation.
 */
class ShowPanelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final UploadImageFragment fragment;

    ShowPanelUpdateListener(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!fragment.isDestroyed()) {
            fragment.getView().findViewById(cn.callalin.android.saturn.R.id.tv_scan_tips).setTranslationY((Integer) animation.getAnimatedValue());
        }
    }
}
