/*
 * Passed to displayImage for the author's avatar; a loaded bitmap is posted as a
 * ShowLoadedImageRunnable through ToastUtils.post.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.graphics.Bitmap;
import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

/** The author's avatar has loaded: it shows, and the header background is made from it. */
class AvatarImageLoadListener implements ImageLoader.LoadingListener<Bitmap> {
    final WeMediaPageActivity activity;

    AvatarImageLoadListener(WeMediaPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view, Throwable cause) {
        // false leaves the failure to Glide.
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap data) {
        if (data != null) {
            ToastUtils.post(new ShowLoadedImageRunnable(this, data));
        }
        // Returns true even for null data, so Glide never sets the bitmap itself; only the posted
        // runnable shows it.
        return true;
    }
}
