package cn.callalin.android.saturn.core.activity;

import android.view.View;
import android.widget.ProgressBar;

import cn.callalin.android.core.utils.ToastUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a page's small image first, with its progress bar, then its big image over it.
 */
class SmallImageLoadTask implements Runnable {
    final ShowPhotoActivity this$0;
    final ShowPhotoActivity.PhotoData data;
    final PhotoView photoView;
    final ProgressBar progressBar;

    SmallImageLoadTask(ShowPhotoActivity activity, ShowPhotoActivity.PhotoData data, PhotoView photoView, ProgressBar progressBar) {
        this$0 = activity;
        this.data = data;
        this.photoView = photoView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        ToastUtils.post(new SmallImageShowTask(this));
    }

    static class SmallImageShowTask implements Runnable {
        final SmallImageLoadTask this$1;

        SmallImageShowTask(SmallImageLoadTask task) {
            this$1 = task;
        }

        @Override
        public void run() {
            if (this$1.this$0.isFinishing()) {
                return;
            }
            this$1.progressBar.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this$1.this$0).load(this$1.data.getSmallImage().getUrl())
                    .listener(new SmallImageCallback(this)).into(this$1.photoView);
        }
    }
}
