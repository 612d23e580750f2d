/*
 * Background step of the ad image pipeline. It checks whether a file is a GIF, decodes it into a
 * GifDrawable and posts GifShowTask to the main thread. If the check or the decoding fails, it
 * posts ImageLoadTask instead.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import java.io.File;

import cn.callalin.android.core.utils.MainThreadUtils;
import media.image.decode.format.gif.GifChecker;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadTask implements Runnable {
    final File gifFile;
    final ListAdView.AdImageLoader owner;

    GifLoadTask(ListAdView.AdImageLoader loader, File file) {
        this.owner = loader;
        this.gifFile = file;
    }

    public void run() {
        boolean ok = false;
        if (GifChecker.isGif(this.gifFile)) {
            try {
                GifDrawable image = new GifDrawable(this.gifFile);
                MainThreadUtils.post(new GifShowTask(this, image));
                // ok is set only after the post, so a decoder exception falls straight through to
                // the static fallback.
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
        }
        // Fall back to a static image when the file is no GIF or cannot be decoded
        if (!ok) {
            MainThreadUtils.post(new ImageLoadTask(this));
        }
    }
}
