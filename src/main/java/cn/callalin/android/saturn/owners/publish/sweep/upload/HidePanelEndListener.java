/*
 * After the hide animation ends, removes the scan tips bar from layout. The step is skipped once
 * isDestroyed reports true, so a late animation end leaves a finished fragment's view alone.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HidePanelEndListener extends AnimatorListenerAdapter {
    final UploadImageFragment fragment;

    HidePanelEndListener(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fragment.isDestroyed()) {
            fragment.getView().findViewById(cn.callalin.android.saturn.R.id.tv_scan_tips).setVisibility(View.GONE);
        }
    }
}
