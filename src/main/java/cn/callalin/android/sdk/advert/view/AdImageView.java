/*
 * setImageByUrl records the URL, clears the old picture so it does not stay up while loading, and
 * hands the URL to AdImageLoaderImpl. onImageLoaded posts to the UI thread and compares URLs
 * there.
 */
package cn.callalin.android.sdk.advert.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.callalin.android.sdk.priv.logic.image.AdImageLoaderImpl;

/**
 * An ad picture loaded by the SDK's image loader; a result for a URL it no longer shows is
 * dropped.
 */
public class AdImageView extends AppCompatImageView {
    private String url;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageByUrl(String url) {
        this.url = url;
        setImageDrawable(null);
        AdImageLoaderImpl.INSTANCE.displayImage(url, this, null);
    }

    public void setImageByDrawableId(int drawableId) {
        url = null;
        setImageResource(drawableId);
    }

    /**
     * setImageByDrawableId and release set url to null, so any result still loading afterwards is
     * dropped.
     */
    public void onImageLoaded(String url, Bitmap bitmap) {
        post(() -> {
            if (url.equals(this.url) && bitmap != null) {
                setImageBitmap(bitmap);
            }
        });
    }

    public void release() {
        url = null;
        setImageDrawable(null);
    }
}
