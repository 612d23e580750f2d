package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.graphics.Bitmap;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Makes the header background from the avatar: scaled far down and up again, so it shows only
 * its colours.
 */
class HeaderImageProcessTask implements Runnable {
    final ShowLoadedImageRunnable runnable;

    HeaderImageProcessTask(ShowLoadedImageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Bitmap image = null;
        try {
            Bitmap source = runnable.loadedImage;
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16), Math.max(1, source.getHeight() / 16), true);
            image = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        } catch (RuntimeException | OutOfMemoryError e) {
            image = null;
        }
        ToastUtils.post(new AddImageOverlayRunnable(this, image));
    }
}
