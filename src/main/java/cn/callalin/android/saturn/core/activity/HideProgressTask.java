/*
 * Hides ShowPhotoActivity's progress view; because it changes a view, it must run on the main
 * thread.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class HideProgressTask implements Runnable {
    final ShowPhotoActivity showPhotoActivity;

    HideProgressTask(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void run() {
        showPhotoActivity.progress.setVisibility(View.GONE);
    }
}
