/*
 * Runnable that stops and frees a GifDrawable held for an ad image loader.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import pl.droidsonroids.gif.GifDrawable;

class GifRecycleTask implements Runnable {
    final GifDrawable gifDrawable;
    final ListAdView.AdImageLoader owner;

    GifRecycleTask(ListAdView.AdImageLoader loader, GifDrawable gifDrawable) {
        this.owner = loader;
        this.gifDrawable = gifDrawable;
    }

    public void run() {
        // Does nothing for a null drawable or one already recycled, so running it twice is
        // harmless.
        if (this.gifDrawable != null && !this.gifDrawable.isRecycled()) {
            this.gifDrawable.stop();
            this.gifDrawable.recycle();
        }
    }
}
