package transform;

import android.graphics.Bitmap;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * An ad picture wider than the screen is scaled down to the screen's width.
 */
public class BitmapTransformer {
    public static final BitmapTransformer instance = new BitmapTransformer();

    public Bitmap transform(String imageUrl, Bitmap bitmap) {
        int screen = CallalinConfig.getContext().getResources().getDisplayMetrics().widthPixels;
        if (bitmap == null || bitmap.getWidth() <= screen) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, screen, bitmap.getHeight() * screen / bitmap.getWidth(), true);
    }
}
