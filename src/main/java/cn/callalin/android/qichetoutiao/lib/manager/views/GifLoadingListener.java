/*
 * Receives the downloaded file for an AdScaleView's GIF path. If the view is still attached and
 * the file passes GifChecker, it decodes the file into a GifDrawable on the GIF view. Every
 * callback that returns a value returns false, and the start and failure callbacks do nothing
 * else.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

import android.view.View;

import java.io.File;
import java.io.IOException;

import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import pl.droidsonroids.gif.GifDrawable;
import media.image.decode.format.gif.GifChecker;

class GifLoadingListener implements ImageLoader.LoadingListener<File> {
    final AdScaleView scaleView;

    GifLoadingListener(AdScaleView scaleView) {
        this.scaleView = scaleView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view, Throwable failReason) {
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, File loadedImage) {
        // A view that has left the window is not given the drawable.
        if (!this.scaleView.isAttachedToWindow()) {
            return false;
        }
        if (GifChecker.isGif(loadedImage)) {
            try {
                GifDrawable gif = new GifDrawable(loadedImage);
                this.scaleView.gifImageView.setImageDrawable(gif);
            } catch (IOException ex) {
                // A decode failure is only logged, and the GIF view keeps whatever it showed
                // before.
                ex.printStackTrace();
            }
        }
        return false;
    }
}
