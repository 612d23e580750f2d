/*
 * Loads images through Glide on two paths: displayImage builds a bitmap request for a URL, applies
 * the background and width from DisplayOptions and binds the request to the ImageView, while
 * loadFile fetches the URL as a file through the app context and submits it with no target. Each
 * overload ends in one of these two. A given LoadingListener is wrapped in Listener, which passes
 * Glide's callbacks on with the caller's URL and view.
 */
package cn.callalin.android.qichetoutiao.lib.util.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.callalin.android.core.config.CallalinConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * The news library's image loading, on Glide: into a view, or to a file in Glide's cache.
 */
public class ImageLoader {

    /** Told of one load, on the main thread; the booleans say whether the listener took the result. */
    public interface LoadingListener<T> {
        /**
         * Empty by default; loadFile calls it with a null view, and displayImage never calls it.
         */
        default void onLoadingStarted(String imageUri, View view) {
        }

        /**
         * Both booleans go back to Glide as the RequestListener result: true means the listener
         * handled the outcome, and Glide then does not apply the failure or the resource to the
         * target itself.
         */
        boolean onLoadingFailed(String imageUri, View view, Throwable cause);

        boolean onLoadingComplete(String imageUri, View view, T data);
    }

    public static class DisplayOptions {
        /**
         * Width in pixels for the decode; 0 or less leaves the size to Glide.
         */
        int width;
        /**
         * Passed to setBackgroundResource, so it holds a resource id; 0 sets no background.
         */
        int backgroundColor;

        public DisplayOptions setBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }
    }

    public static DisplayOptions getOptions() {
        return new DisplayOptions();
    }

    public static DisplayOptions createOptions(int width) {
        DisplayOptions options = new DisplayOptions();
        options.width = width;
        return options;
    }

    public static DisplayOptions optionsForWidth(int width) {
        return createOptions(width);
    }

    public static DisplayOptions getDisplayOptions(int width) {
        return createOptions(width);
    }

    public static void display(String url, ImageView view) {
        displayImage(url, view, null, null, null);
    }

    public static void display(String url, ImageView view, DisplayOptions options) {
        displayImage(url, view, options, null, null);
    }

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null, null);
    }

    public static void displayImage(String url, ImageView view, DisplayOptions options) {
        displayImage(url, view, options, null, null);
    }

    public static void displayImage(String url, ImageView view, DisplayOptions options, LoadingListener<Bitmap> listener, Object progressListener) {
        if (options != null && options.backgroundColor != 0) {
            view.setBackgroundResource(options.backgroundColor);
        }
        RequestBuilder<Bitmap> request = Glide.with(view.getContext()).asBitmap().load(url);
        if (options != null && options.width > 0) {
            // Fixes only the width and leaves the height at SIZE_ORIGINAL, so a width of 300 asks
            // Glide for 300 pixels across while the height is not bounded.
            request = request.override(options.width, Target.SIZE_ORIGINAL);
        }
        // Without a listener no adapter is made; into(view) ties the request to the view.
        request.listener(listener == null ? null : new Listener<>(url, view, listener)).into(view);
    }

    public static void loadFile(String url, boolean cache, LoadingListener<File> listener, Object progressListener) {
        if (listener != null) {
            listener.onLoadingStarted(url, null);
        }
        // The app context stands in for a view. A cache value of false skips only the memory
        // cache. The future from submit is dropped, so results come back only through the
        // listener.
        Glide.with(CallalinConfig.getContext()).asFile().load(url).skipMemoryCache(!cache)
                .listener(listener == null ? null : new Listener<>(url, null, listener)).submit();
    }

    public static void loadImageFile(String url, boolean cache, LoadingListener<File> listener, Object progressListener) {
        loadFile(url, cache, listener, progressListener);
    }

    private static class Listener<T> implements RequestListener<T> {
        final String url;
        final View view;
        final LoadingListener<T> listener;

        Listener(String url, View view, LoadingListener<T> listener) {
            this.url = url;
            this.view = view;
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            return listener.onLoadingFailed(url, view, e);
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            return listener.onLoadingComplete(url, view, resource);
        }
    }
}
