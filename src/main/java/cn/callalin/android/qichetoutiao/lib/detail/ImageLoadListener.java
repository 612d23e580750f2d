/*
 * Image load listener that resizes an image view to match a loaded bitmap's shape. Only a
 * completed load changes anything: the view's height is set from the bitmap's aspect ratio at a
 * 200dp width. The start and failure callbacks do nothing.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

class ImageLoadListener implements ImageLoader.LoadingListener<Bitmap> {
    final ArticleDetailFragment outer;
    final ImageView val$imageView;

    ImageLoadListener(ArticleDetailFragment n, ImageView imageView) {
        this.outer = n;
        this.val$imageView = imageView;
    }

    @Override
    public boolean onLoadingFailed(String str, View view, Throwable th) {
        return false;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public boolean onLoadingComplete(String str, View view, Bitmap bitmap) {
        // A null or zero-sized bitmap, a destroyed fragment or a detached activity leaves the view
        // alone; the size checks also keep the division away from zero.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && !this.outer.isDestroyed() && this.outer.getActivity() != null) {
            // Scale the height to keep the bitmap's aspect ratio at a 200dp width
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.val$imageView.getLayoutParams();
            // For example, a 400x300 bitmap gives 0.75 times the pixel width of 200dp, which is
            // 300px at density 2; the cast drops any fraction.
            layoutParams.height = (int) (((float) bitmap.getHeight() / ((float) bitmap.getWidth())) * CountFormatter.getPxByDipReal(200.0f));
            this.val$imageView.setLayoutParams(layoutParams);
        }
        return false;
    }
}
