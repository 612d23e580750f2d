/*
 * Puts the loaded weather icon into the banner's image view, skipping it if the presenter's view
 * was detached while the bitmap was loading.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.graphics.Bitmap;

class SetIconTask implements Runnable {
    final LoadIconTask task;
    final Bitmap bitmap;

    SetIconTask(LoadIconTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (task.presenter.detached) {
            return;
        }
        task.presenter.view.weatherIcon.setImageBitmap(bitmap);
    }
}
