/*
 * Decodes a local image file into a bitmap off the main thread and reports to a listener. Start is
 * signalled at once on the calling thread. Completion with the bitmap, or failure when decoding
 * gives null, is then posted to the main thread.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.io.File;

public class ImageLoadUtils {

    /**
     * Decodes a local image file off the main thread and hands the bitmap to the listener on it.
     */
    public static class FileLoader {
        public interface LoadListener<T> extends ImageLoader.LoadingListener<T> {
        }

        public static void load(File file, LoadListener<Bitmap> listener, Object options) {
            String uri = file.getAbsolutePath();
            listener.onLoadingStarted(uri, null);
            CallalinConfig.execute(() -> {
                // BitmapFactory.decodeFile gives null for a missing or undecodable file, which
                // becomes the failure callback.
                Bitmap bitmap = BitmapFactory.decodeFile(uri);
                MainThreadUtils.post(() -> {
                    if (bitmap == null) {
                        listener.onLoadingFailed(uri, null, new IllegalArgumentException("not an image: " + uri));
                    } else {
                        listener.onLoadingComplete(uri, null, bitmap);
                    }
                });
            });
        }
    }
}
