package com.callalin.takepicture;

import android.widget.Toast;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Acts on the result of the camera check: a false result shows a short toast, and a true result
 * starts the fragment's camera view and then marks the fragment's camera as started.
 */
class CameraStartTask implements Runnable {

    final CameraCheckTask task;
    final boolean result;

    CameraStartTask(CameraCheckTask task, boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (!result) {
            Toast.makeText(CallalinConfig.getContext(), "\u7167\u76f8\u673a\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
        } else {
            try {
                task.fragment.cameraView.start();
                task.fragment.setCameraStarted(true);
            } catch (Exception e) {
                Toast.makeText(CallalinConfig.getContext(), "\u7167\u76f8\u673a\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
