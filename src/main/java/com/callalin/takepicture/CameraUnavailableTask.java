/*
 * Shows a short toast through the context held by the framework's config, so it needs no activity.
 * Toast needs a thread with a Looper, so run it on the main thread.
 */
package com.callalin.takepicture;

import android.widget.Toast;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Posted when checking the camera threw.
 */
class CameraUnavailableTask implements Runnable {
    final CameraCheckTask task;

    CameraUnavailableTask(CameraCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(CallalinConfig.getContext(), "\u7167\u76f8\u673a\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
    }
}
