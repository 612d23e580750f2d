/*
 * Handles a static ad image loaded into adImage. For a valid bitmap it sets the image height from
 * the width and aspect ratio, caps it, records an impression, re-enables clicks on the container
 * and shows the view when the config's videoType is 2. A failure or an empty bitmap hides the
 * view.
 */
package cn.callalin.android.qichetoutiao.lib.detail.videoad;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader.LoadingListener;

class BitmapLoadListener implements LoadingListener<Bitmap> {
    final VideoAdView adView;

    BitmapLoadListener(VideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view, Throwable exception) {
        adView.hide();
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // If the image view is no longer attached, the result is ignored and the view's visibility
        // is left unchanged.
        if (!adView.adImage.isAttachedToWindow()) {
            return false;
        }
        if (loadedImage != null && loadedImage.getHeight() > 0 && loadedImage.getWidth() > 0) {
            ViewGroup.LayoutParams params = adView.adImage.getLayoutParams();
            // The height follows the bitmap's aspect ratio at the measured width. For example,
            // width 300 and a 600x200 bitmap give 300 * 200 / 600 = 100 in integer math.
            params.height = adView.adImage.getMeasuredWidth() * loadedImage.getHeight() / loadedImage.getWidth();
            // 若higher than 120dp, 限制为120dp
            int convert = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            120f,
                            Resources.getSystem()
                                    .getDisplayMetrics());
            // The cap is 120dp converted to pixels with the system display density. A taller
            // result, such as 600 from a 300x600 bitmap, is cut down to that value.
            params.height = Math.min(params.height, convert);
            adView.adImage.setLayoutParams(params);
            if (adView.currentAd != null) {
                adView.currentAd.fireViewStatistic();
            }

            // 此处的logic与gif一致
            adView.imageContainer.setOnClickListener(adView.onClickListener);
            if (adView.config != null && adView.config.videoType == 2) {
                adView.show();
            }
            return false;
        } else {
            adView.hide();
            return false;
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
