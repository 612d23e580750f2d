/*
 * Handles an ad image fetched as a file. If the file is a GIF, it decodes it into gifImage,
 * records an impression, re-enables clicks on the container and shows the view when the config's
 * videoType is 2. A decode error or a failed load hides the view.
 */
package cn.callalin.android.qichetoutiao.lib.detail.videoad;

import android.view.View;

import java.io.File;
import java.io.IOException;

import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader.LoadingListener;
import media.image.decode.format.gif.GifChecker;
import pl.droidsonroids.gif.GifDrawable;

class GifLoadListener implements LoadingListener<File> {
    final VideoAdView adView;

    GifLoadListener(VideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, File result) {
        // Attachment is checked on rootLayout; if the view is detached, the result is ignored.
        if (!adView.rootLayout.isAttachedToWindow()) {
            return false;
        }

        // A file that is not a GIF changes nothing: no impression, no click listener, and
        // visibility stays as it is.
        if (GifChecker.isGif(result)) {
            try {
                GifDrawable gifDrawable = new GifDrawable(result);
                adView.gifImage.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
                adView.hide();
                return false;
            }
            // The view statistic and the click listener are applied only once decoding
            // succeeded.
            if (adView.currentAd != null) {
                adView.currentAd.fireViewStatistic();
            }

            // 此处的logic与bitmap处一致
            adView.imageContainer.setOnClickListener(adView.onClickListener);
            if (adView.config != null && adView.config.videoType == 2) {
                adView.show();
            }
        }
        return false;
    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view, Throwable exception) {
        adView.hide();
        return false;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
