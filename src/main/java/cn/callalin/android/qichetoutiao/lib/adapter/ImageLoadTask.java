/*
 * Main-thread fallback that hides the GIF view, shows the plain ImageView and loads the same file
 * as a bitmap through ImageLoadUtils.FileLoader. ImageLoadListener then sizes and sets the result.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.widget.ImageView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.ImageLoadUtils;

import pl.droidsonroids.gif.GifImageView;

class ImageLoadTask implements Runnable {
    final GifLoadTask gifLoadTask;

    ImageLoadTask(GifLoadTask gifLoadTask) {
        this.gifLoadTask = gifLoadTask;
    }

    public void run() {
        ImageView imageView = (ImageView) this.gifLoadTask.owner.img.get();
        GifImageView gifView = (GifImageView) this.gifLoadTask.owner.gifViewRef.get();
        // Proceeds only if both views still exist and the image view still carries the loader's
        // URL tag, so a rebound row never gets a stale image.
        if (imageView != null && gifView != null && this.gifLoadTask.owner.url.equals(imageView.getTag(R.id.toutiao__tag_data))) {
            gifView.setVisibility(8);
            imageView.setVisibility(0);
            ImageLoadUtils.FileLoader.load(this.gifLoadTask.gifFile, new ImageLoadListener(this, imageView), null);
        }
    }
}
