package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Once the notice bar is in, it is taken away again after three seconds.
 */
class ShowPanelEndListener extends AnimatorListenerAdapter {
    final UploadImageFragment uploadImageFragment;

    ShowPanelEndListener(UploadImageFragment fragment) {
        this.uploadImageFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ToastUtils.postDelayed(new HideProgressPanelTask(this), 3000);
    }
}
