/*
 * Main-thread step that shows a decoded GIF in the loader's GifImageView and hides the plain
 * ImageView.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.widget.ImageView;

import cn.callalin.android.qichetoutiao.lib.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifShowTask implements Runnable {
    final GifDrawable gifDrawable;
    final GifLoadTask loadTask;

    GifShowTask(GifLoadTask gifLoadTask, GifDrawable gifDrawable) {
        this.loadTask = gifLoadTask;
        this.gifDrawable = gifDrawable;
    }

    public void run() {
        GifImageView gifImageView = (GifImageView) this.loadTask.owner.gifViewRef.get();
        ImageView imageView = (ImageView) this.loadTask.owner.img.get();
        // A null reference means that view is gone, and a different URL tag means the GIF view was
        // rebound since loading began. Either way the drawable has no place to go, so it is
        // recycled instead of shown.
        if (gifImageView == null || imageView == null || !this.loadTask.owner.url.equals(gifImageView.getTag(R.id.toutiao__tag_data))) {
            this.gifDrawable.recycle();
            return;
        }
        gifImageView.setVisibility(0);
        imageView.setVisibility(8);
        gifImageView.setImageDrawable(this.gifDrawable);
    }
}
