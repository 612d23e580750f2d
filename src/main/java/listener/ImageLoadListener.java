/*
 * Told whether an image URL loaded into an AdImageView, with the bitmap on success.
 */
package listener;

import android.graphics.Bitmap;

import cn.callalin.android.sdk.advert.view.AdImageView;

public interface ImageLoadListener {
    void onLoadingComplete(String url, AdImageView view, Bitmap bitmap);

    void onLoadingFailed(String url, AdImageView view);
}
