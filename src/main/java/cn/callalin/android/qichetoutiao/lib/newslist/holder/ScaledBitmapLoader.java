/*
 * Background image loader for ArticleImageHolder. It reads the file's dimensions first. An image
 * no taller than the target aspect ratio allows is decoded whole. Otherwise only its top region is
 * decoded, scaled into a targetWidth by targetHeight RGB_565 bitmap, and marked with an indicator
 * in the bottom-right corner. Either result goes through ToastUtils.post to ImageBitmapSetter,
 * which checks that the holder's view still wants it. The indicator bitmap sits in the adapter's
 * SoftReference cache, shared by that adapter's loaders.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.holder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleListAdapter;

import java.lang.ref.SoftReference;

class ScaledBitmapLoader implements Runnable {
    final ArticleListAdapter.ArticleImageHolder holder;
    /**
     * Target size in pixels. targetWidth is used as a divisor, so a 0 width throws
     * ArithmeticException, which run catches and logs.
     */
    final int targetWidth;
    final int targetHeight;
    final String imagePath;

    ScaledBitmapLoader(ArticleListAdapter.ArticleImageHolder holder, int width, int height, String imagePath) {
        this.holder = holder;
        this.targetWidth = width;
        this.targetHeight = height;
        this.imagePath = imagePath;
    }

    private Bitmap loadIndicatorBitmap() {
        // Refilled when there is no cache yet or the soft reference has been cleared under memory
        // pressure.
        if (holder.adapter.indicatorCache == null || holder.adapter.indicatorCache.get() == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(CallalinConfig.getContext().getResources(), R.drawable.toutiao__big_big_image_indicator);
            holder.adapter.indicatorCache = new SoftReference<>(bitmap);
            return bitmap;
        }
        return holder.adapter.indicatorCache.get();
    }

    private void postBitmap(Bitmap bitmap) {
        ToastUtils.post(new ImageBitmapSetter(this, bitmap));
    }

    private void trimBitmap(Bitmap source) {
        // 创建目标图像，并从原图像提取数据
        Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(target);

        int sourceWidth = source.getWidth();
        //原图中对应目标区域大小
        Rect fromRect = new Rect(0, 0, sourceWidth, targetHeight * sourceWidth / targetWidth);
        Rect toRect = new Rect(0, 0, targetWidth, targetHeight);
        // 先过滤，再绘制
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(source, fromRect, toRect, null);

        // 绘制标识图片
        Bitmap indicator = loadIndicatorBitmap();
        if (indicator != null) {
            // Drawn at the bottom-right corner: a 40x40 indicator on a 300x100 target lands at
            // (260, 60).
            canvas.drawBitmap(indicator, targetWidth - indicator.getWidth(), targetHeight - indicator.getHeight(), null);
        }

        // The source is recycled after posting, since only the target is handed on.
        postBitmap(target);
        source.recycle();
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFile(imagePath, options);

            int sourceWidth = options.outWidth;
            int sourceHeight = options.outHeight;
            // 预留2像素
            int expectHeight = sourceWidth * targetHeight / targetWidth + 2;

            // Trace with a 300x100 target: a 600x800 source gives expectHeight 600*100/300+2 =
            // 202, which is under 800, so it is cropped. A 600x150 source gives 202 > 150 and is
            // posted whole, with no indicator.
            if (expectHeight > sourceHeight) {
                // 无需裁剪
                postBitmap(BitmapFactory.decodeFile(imagePath));
            } else {
                // The same options object is reused for the real decode, so the bounds-only flag
                // must be cleared.
                options.inJustDecodeBounds = false;
                BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(imagePath, false);
                if (regionDecoder != null) {
                    Bitmap source;
                    try {
                        // Only the top sourceWidth by expectHeight rows are decoded, which limits
                        // memory for tall images.
                        source = regionDecoder.decodeRegion(new Rect(0, 0, sourceWidth, expectHeight), options);
                    } finally {
                        // The decoder is recycled even if decodeRegion throws.
                        regionDecoder.recycle();
                    }
                    trimBitmap(source);
                } else {
                    // Fallback when no region decoder is available: the full image is decoded and
                    // trimmed the same way.
                    trimBitmap(BitmapFactory.decodeFile(imagePath));
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // After any exception or out-of-memory error nothing is posted, so the view keeps its
            // current image; a collection is requested and the message is logged.
            System.gc();
            LogUtils.e("TAG", e.getLocalizedMessage());
        }
    }
}
