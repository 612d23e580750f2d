/*
 * Static helpers over Glide. display loads a URL into an ImageView with an optional success
 * callback, and displayRounded adds rounded corners. Glide.with(view) ties each request to the
 * view's lifecycle.
 */
package cn.callalin.android.optimus.lib.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads the used-car images into their views (Glide).
 */
public class ImageLoaderHelper {
    public interface Callback {
        void onLoaded(boolean success);
    }

    public static void display(ImageView view, String url) {
        display(view, url, null);
    }

    /**
     * callback may be null; otherwise it gets false on failure and true once the image is ready.
     */
    public static void display(ImageView view, String url, final Callback callback) {
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoaded(false);
                }
                // Returning false lets Glide carry on with its normal failure handling after the
                // callback.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoaded(true);
                }
                // Returning false lets Glide put the drawable into the view itself.
                return false;
            }
        }).into(view);
    }

    public static void displayRounded(ImageView view, String url, int radiusPx) {
        // The radius is raised to at least 1; e.g. 0 or -4 both give 1.
        Glide.with(view).load(url).transform(new RoundedCorners(Math.max(1, radiusPx))).into(view);
    }
}
