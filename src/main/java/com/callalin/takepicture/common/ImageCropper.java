package com.callalin.takepicture.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

public class ImageCropper {
    /**
     * Cuts the part of the image under frameRect, a rectangle of a frameWidth x frameHeight view
     * showing the whole image, and encodes it as JPEG.
     */
    public static byte[] crop(byte[] jpeg, int frameWidth, int frameHeight, RectF frameRect, int quality) {
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        float scaleX = (float) source.getWidth() / frameWidth;
        float scaleY = (float) source.getHeight() / frameHeight;
        int left = Math.max(0, Math.round(frameRect.left * scaleX));
        int top = Math.max(0, Math.round(frameRect.top * scaleY));
        int width = Math.min(source.getWidth() - left, Math.round(frameRect.width() * scaleX));
        int height = Math.min(source.getHeight() - top, Math.round(frameRect.height() * scaleY));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(source, left, top, width, height).compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
