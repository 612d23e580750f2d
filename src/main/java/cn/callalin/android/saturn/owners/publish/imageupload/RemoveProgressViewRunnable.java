/*
 * After uploads complete, removes the overlay from the current activity's decor view if the
 * panel's activity is still alive. It then tells an OwnerNewTopicActivity that uploading finished.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import android.view.ViewGroup;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.owners.publish.OwnerNewTopicActivity;

class RemoveProgressViewRunnable implements Runnable {
    final UploadCallbackImpl callback;

    RemoveProgressViewRunnable(UploadCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.panel.activity != null && !callback.panel.activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) CallalinConfig.getCurrentActivity().getWindow().getDecorView();
            decorView.removeView(callback.panel.progressView);
            // The notice goes to whatever activity is current, which need not be panel.activity.
            if (CallalinConfig.getCurrentActivity() instanceof OwnerNewTopicActivity) {
                ((OwnerNewTopicActivity) CallalinConfig.getCurrentActivity()).onImageUploadFinished();
            }
        }
    }
}
