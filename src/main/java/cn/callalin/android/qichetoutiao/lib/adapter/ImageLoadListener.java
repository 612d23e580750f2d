/*
 * Callback for the static image fallback that sizes the ImageView to the loader's width, keeps the
 * bitmap's aspect ratio, then sets the bitmap.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.callalin.android.qichetoutiao.lib.util.ImageLoadUtils;

class ImageLoadListener implements ImageLoadUtils.FileLoader.LoadListener<Bitmap> {
    final ImageView imageView;
    final ImageLoadTask loadTask;

    ImageLoadListener(ImageLoadTask imageLoadTask, ImageView imageView) {
        this.loadTask = imageLoadTask;
        this.imageView = imageView;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public boolean onLoadingFailed(String imageUri, View view, Throwable e) {
        return false;
    }

    public boolean onLoadingComplete(String imageUri, View view, Bitmap data) {
        if (data != null && data.getWidth() > 0) {
            this.imageView.getLayoutParams().width = this.loadTask.gifLoadTask.owner.width;
            // Multiplying before dividing keeps integer precision. A 400x300 bitmap with owner
            // width 720 gives 300*720/400 = 540. The width > 0 check above prevents division by
            // zero.
            this.imageView.getLayoutParams().height = (data.getHeight() * this.loadTask.gifLoadTask.owner.width) / data.getWidth();
        }
        // Runs even for a null or zero-width bitmap, in which case the layout params are left as
        // they were.
        this.imageView.setImageBitmap(data);
        return false;
    }
}
