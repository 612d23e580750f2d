/*
 * Turns a captured JPEG into the cropped license image and starts parsing it. The raw bytes are
 * written to a cache file so their EXIF orientation can be read, and a rotated photo is decoded,
 * rotated and re-encoded at quality 50. The chosen bytes are then center-cropped to the camera
 * view's aspect ratio, cropped again to the mask view's frame rectangle and written to a second
 * cache file. A ParseTask built with no file reads that file. An exception in this last stage
 * posts NotifyParseFailedTask instead.
 */
package com.callalin.takepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import cn.callalin.android.core.api.async.AsyncApiRunner;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;

import com.callalin.takepicture.common.ImageCropper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

class ImageProcessTask implements Runnable {

    final TakeLicenseFragment fragment;
    final WeakReference fragmentRef;
    final byte[] photoBytes;

    ImageProcessTask(TakeLicenseFragment fragment, WeakReference fragmentRef, byte[] photoBytes) {
        this.fragment = fragment;
        this.fragmentRef = fragmentRef;
        this.photoBytes = photoBytes;
    }

    @Override
    public void run() {
        TakeLicenseFragment referenced = (TakeLicenseFragment) fragmentRef.get();
        // Returns without doing any work when the weakly held fragment has been collected.
        if (referenced == null) return;
        // rotate stays 0 and bytes stays null when the orientation shows no rotation, so the raw
        // capture is used as is.
        int rotate = 0;
        byte[] bytes = null;

        // Rotate the raw photo according to its EXIF orientation
        try {
            File mFile = new File(CallalinConfig.getContext().getCacheDir(), ".rawImg.jpeg");
            FileUtils.writeToFile(photoBytes, mFile);
            rotate = fragment.readExifRotation(mFile.getAbsolutePath());
            LogUtils.d("TakeLicenseFragment", "\u9700\u8981\u65cb\u8f6c" + rotate + "\u5ea6");
            // Orientation 1 and any value not listed in readExifRotation give 0, so only 90, 180
            // and 270 trigger the decode, rotate and re-encode.
            if (rotate > 0) {
                Bitmap rawBitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
                Bitmap originBitmap = fragment.rotateBitmap(rawBitmap, rotate);
                if (originBitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    originBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    bytes = baos.toByteArray();
                }
            }
        } catch (IOException e) {
            // An IO failure here is only logged; processing goes on with rotate and bytes as they
            // stood when it was thrown.
            LogUtils.e("Exception", e.getMessage());
        }

        byte[] source = photoBytes;
        if (rotate > 0) {
            // Rotated bytes replace the capture only when re-encoding produced a non-empty array;
            // for example, a failed decode makes rotateBitmap return null, which leaves source as
            // the raw photo.
            if (bytes != null && bytes.length > 0)
                source = bytes;
        }
        byte[] resultBytes = fragment.cropToAspectRatio(source);
        RectF frameRect = fragment.maskView.getImageRect();
        int frameWidth = fragment.maskView.getWidth();
        int frameHeight = fragment.maskView.getHeight();
        try {
            // The mask view's width, height and image rectangle define the final crop at quality
            // 50, and the output file is the one ParseTask falls back to.
            FileUtils.writeToFile(ImageCropper.crop(resultBytes, frameWidth, frameHeight, frameRect, 50),
                    new File(CallalinConfig.getContext().getCacheDir(), ".add_car_license.jpeg"));
            AsyncApiRunner.execute(new TakeLicenseFragment.ParseTask(referenced));
        } catch (Exception e) {
            ToastUtils.post(new NotifyParseFailedTask(this));
        }
    }
}
