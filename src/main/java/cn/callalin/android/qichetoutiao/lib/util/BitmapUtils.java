package cn.callalin.android.qichetoutiao.lib.util;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** Scales so the longer side is size, keeping the ratio. */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
