/*
 * Delivers a bitmap from ScaledBitmapLoader to its ImageView. The bitmap is set only if the view
 * still exists and its R.id.toutiao__tag_data tag still equals the holder's tag. Otherwise the
 * bitmap is recycled at once to free its memory.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.holder;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.callalin.android.qichetoutiao.lib.R;

class ImageBitmapSetter implements Runnable {
    final ScaledBitmapLoader loader;
    final Bitmap bitmap;

    ImageBitmapSetter(ScaledBitmapLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageView imageView = loader.holder.imageViewRef.get();

        if (imageView != null && loader.holder.tag.equals(imageView.getTag(R.id.toutiao__tag_data))) {
            imageView.setImageBitmap(bitmap);
        } else if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
