/*
 * Starts a photo page's image load in two steps. run() only posts a SmallImageShowTask through
 * ToastUtils.post. That task, unless the activity is finishing, shows the progress bar and has
 * Glide load the small image URL into the PhotoView, with a SmallImageCallback that takes over
 * once that load ends.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;
import android.widget.ProgressBar;

import cn.callalin.android.core.utils.ToastUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a page's small image first, with its progress bar, then its big image over it.
 */
class SmallImageLoadTask implements Runnable {
    final ShowPhotoActivity showPhotoActivity;
    final ShowPhotoActivity.PhotoData data;
    final PhotoView photoView;
    final ProgressBar progressBar;

    SmallImageLoadTask(ShowPhotoActivity activity, ShowPhotoActivity.PhotoData data, PhotoView photoView, ProgressBar progressBar) {
        showPhotoActivity = activity;
        this.data = data;
        this.photoView = photoView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        ToastUtils.post(new SmallImageShowTask(this));
    }

    static class SmallImageShowTask implements Runnable {
        final SmallImageLoadTask smallImageLoadTask;

        SmallImageShowTask(SmallImageLoadTask task) {
            smallImageLoadTask = task;
        }

        @Override
        public void run() {
            // A closing screen gets no new load and no progress bar.
            if (smallImageLoadTask.showPhotoActivity.isFinishing()) {
                return;
            }
            smallImageLoadTask.progressBar.setVisibility(View.VISIBLE);
            // The callback is given this task so it can reach the view, data and activity through
            // smallImageLoadTask.
            com.bumptech.glide.Glide.with(smallImageLoadTask.showPhotoActivity).load(smallImageLoadTask.data.getSmallImage().getUrl())
                    .listener(new SmallImageCallback(this)).into(smallImageLoadTask.photoView);
        }
    }
}
