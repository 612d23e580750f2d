// Stand-in for CameraKit's CenterCrop (com.flurgle.camerakit, not served): cuts a JPEG's middle to an aspect ratio.
package com.flurgle.camerakit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class CenterCrop {
    private final byte[] jpeg;

    public CenterCrop(byte[] jpeg, AspectRatio ratio, int quality) {
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height * ratio.toFloat()) {
            width = Math.round(height * ratio.toFloat());
        } else {
            height = Math.round(width / ratio.toFloat());
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
        this.jpeg = out.toByteArray();
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
