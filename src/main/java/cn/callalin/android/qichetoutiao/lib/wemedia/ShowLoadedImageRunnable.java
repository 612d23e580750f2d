package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.graphics.Bitmap;

import cn.callalin.android.core.config.CallalinConfig;

class ShowLoadedImageRunnable implements Runnable {
    final AvatarImageLoadListener owner;
    final Bitmap loadedImage;

    ShowLoadedImageRunnable(AvatarImageLoadListener owner, Bitmap loadedImage) {
        this.owner = owner;
        this.loadedImage = loadedImage;
    }

    @Override
    public void run() {
        // Skipped once the page is finishing or destroyed. Otherwise the avatar is set first, then
        // header processing is handed to CallalinConfig.execute.
        if (!owner.activity.isFinishing() && !owner.activity.isPageDestroyed()) {
            owner.activity.avatarImage.setImageBitmap(loadedImage);
            CallalinConfig.execute(new HeaderImageProcessTask(this));
        }
    }
}
