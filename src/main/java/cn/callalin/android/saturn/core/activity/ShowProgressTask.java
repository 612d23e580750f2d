/*
 * Makes ShowPhotoActivity's progress view visible; because it changes a view, it must run on the
 * main thread.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class ShowProgressTask implements Runnable {
    final ShowPhotoActivity showPhotoActivity;

    ShowProgressTask(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void run() {
        showPhotoActivity.progress.setVisibility(View.VISIBLE);
    }
}
