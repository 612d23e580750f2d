/*
 * Thin wrappers over Glide, with each request tied to the image view's lifecycle. They cover a
 * plain load, a load that uses one drawable as both placeholder and error image, and a load that
 * reports to a listener. displayImage(ImageView, String, int) just calls loadImage with the
 * placeholder.
 */
package cn.callalin.android.saturn.core.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads the community's pictures into image views.
 */
public class ImageLoadHelper {

    public static void displayImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void displayImage(ImageView imageView, String url, int placeholderRes) {
        loadImage(imageView, url, placeholderRes);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        // The same resource is shown while loading and when loading fails.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }
}
