/*
 * Hides the AdScaleView it was built with when an ad image fails to load, and does nothing when
 * the load succeeds; both callbacks return false.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

import android.graphics.Bitmap;
import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

/** The ad picture failed: the view gives up its place to nothing. */
class ImageLoadingListener implements ImageLoader.LoadingListener<Bitmap> {
    /**
     * The view to hide is the one given at construction, not the view the loader passes in.
     */
    final AdScaleView scaleView;

    ImageLoadingListener(AdScaleView scaleView) {
        this.scaleView = scaleView;
    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view, Throwable cause) {
        scaleView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap data) {
        return false;
    }
}
