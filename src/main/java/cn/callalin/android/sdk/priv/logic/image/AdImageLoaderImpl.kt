/*
 * Loads advertising images through Glide and hands them to AdImageView instances or to callers.
 * The blocking loaders post a Glide request onto the SDK task runner and wait up to three seconds
 * on a latch for the FutureTarget to be created. They then block on get() for the Bitmap or the
 * cached File. The display methods run those blocking loaders on a background executor and post
 * results or listener callbacks back through the task runner. getImageSize and loadImageWithStats
 * build on the synchronous loaders, and every display method first skips views whose Activity is
 * finishing or destroyed.
 */
package cn.callalin.android.sdk.priv.logic.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo
import cn.callalin.android.sdk.advert.view.AdImageView
import cn.callalin.android.sdk.priv.logic.stat.event.AdEvent
import core.SdkHolder
import drawable.RoundedImageDrawable
import executor.ExecutorHolder
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.ImageLoadListener
import loader.ImageLoader
import perf.PerformanceTracker
import size.ImageSize
import transform.BitmapTransformer
import cn.callalin.android.core.utils.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions

/**
 * 广告图片加载工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object AdImageLoaderImpl : ImageLoader {

    /**
     * Times one synchronous load: finish is reached only when loadImageSync returns without
     * throwing, while any Throwable records a failure event with the same from and errorEvent ids
     * and is rethrown.
     */
    override fun loadImageWithStats(from: Long, errorEvent: Long, image: String): Bitmap? {
        return try {
            PerformanceTracker(from, errorEvent).start()
                .let { tracker ->
                    val result: Bitmap? = loadImageSync(image)
                    tracker.finish("Load image sync")
                    return@let result
                }
        } catch (e: Throwable) {
            AdEvent.Companion.track("图片下载失败", from, errorEvent)
            throw e
        }
    }


    /**
     * 同步加载图片
     */
    override fun loadImageSync(url: String): Bitmap? {
        // The latch signals only that the request was submitted, not that the image arrived;
        // await's boolean result is ignored, so if the posted task has not run within three
        // seconds, future is still null and null is returned.
        val lock = CountDownLatch(1)
        var future: FutureTarget<Bitmap>? = null

        SdkHolder.instance.getTaskRunner()
            .post {
                try {
                    future = Glide
                        .with(SdkHolder.instance.getContext())
                        .applyDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .load(url)
                        .submit()
                } catch (ex: Exception) {
                    // A failure while building the request leaves future null, so the caller gets
                    // null instead of an exception.
                    ex.printStackTrace()
                } finally {
                    lock.countDown()
                }
            }

        try {
            lock.await(3, TimeUnit.SECONDS)
        } catch (ignore: Exception) {
            return null
        }
        // get() blocks with no time limit until Glide finishes, and a failed load surfaces here as
        // an exception rather than as null.
        return future?.let { it.get() as Bitmap? }
    }

    /**
     * Transform bitmap.
     */
    override fun transformBitmap(imageUrl: String, bitmap: Bitmap?): Bitmap? {
        return BitmapTransformer.instance.transform(imageUrl, bitmap)
    }

    /**
     * 获取大小
     */
    override fun getImageSize(url: String): ImageSize? = loadImageFile(url)
        ?.takeIf { it.exists() }
        ?.let {
            // Only the header is read: inJustDecodeBounds yields no Bitmap but fills outWidth and
            // outHeight, which Android sets to -1 when the file cannot be decoded.
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(it.absolutePath, opts)
            return@let ImageSize(opts.outWidth, opts.outHeight)
        }

    /**
     * 使用指定的 url,图片 imageView
     */
    override fun displayImage(imageUrl: String?, imageView: AdImageView?, imageLoadListener: ImageLoadListener?) {
        // A null view, or one whose Activity is finishing or destroyed, gets neither a load nor a
        // listener callback.
        if (isViewDestroyed(imageView)) {
            return
        }

        if (StringUtils.isEmpty(imageUrl)) {
            return
        }

        // Both callbacks are delivered through the task runner rather than on the executor thread
        // doing the load; the view assertion holds because isViewDestroyed returns true for null.
        val notifySuccess = { bitmap: Bitmap ->
            imageLoadListener?.let { listener ->
                SdkHolder.instance.getTaskRunner()
                    .post {
                        listener.onLoadingComplete(imageUrl!!, imageView!!, bitmap)
                    }
            }
        }

        val notifyFail = {
            imageLoadListener?.let { listener ->
                SdkHolder.instance.getTaskRunner()
                    .post {
                        listener.onLoadingFailed(imageUrl!!, imageView!!)
                    }
            }
        }

        // 线程池加载图片
        SdkHolder.instance.getExecutor()
            .submit(Runnable {
                val bitmap: Bitmap?
                try {
                    bitmap = loadImageSync(imageUrl!!)
                    // The view is told about the result even when bitmap is null, and this happens
                    // before the listener hears success or failure.
                    imageView!!.onImageLoaded(imageUrl!!, bitmap)

                    if (bitmap != null) {
                        notifySuccess(bitmap)
                    } else {
                        notifyFail()
                    }
                } catch (t: Throwable) {
                    // Any throwable, including one thrown by onImageLoaded after a successful
                    // load, reaches the listener as a failure.
                    notifyFail()
                }
            })
    }

    /**
     * 图片请求配置
     */
    private val requestOptions: RequestOptions
        get() {
            // Debug and release differ only in the disk cache; both skip the memory cache.
            return if (SdkHolder.instance.getConfig().isDebug()) {
                // The getter builds fresh options on every access, so a change to the debug flag
                // applies to the next request.
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            } else {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
            }
        }

    /**
     * 显示圆角图
     */
    override fun displayRoundImage(imageView: AdImageView?, url: String?) {
        if (url == null || isViewDestroyed(imageView)) return
        val task = {
            try {
                // Runs on ExecutorHolder rather than on the SDK executor used by displayImage; a
                // null bitmap or any throwable leaves the view unchanged.
                val bitmap = loadImageSync(url)
                if (bitmap != null) {
                    SdkHolder.instance.getTaskRunner()
                        .post {
                            imageView?.setImageDrawable(RoundedImageDrawable(bitmap))
                        }
                }
            } catch (throwable: Throwable) {
                // do nothing
            }
        }

        ExecutorHolder.instance
            .execute(task)
    }

    /**
     * 同步加载图片到本地
     */
    override fun loadImageFile(url: String): File? {
        // Uses the same submit-then-wait pattern as loadImageSync, but download() yields the File
        // that Glide stores for the url, which getImageSize then reads.
        val lock = CountDownLatch(1)
        var future: FutureTarget<File>? = null

        SdkHolder.instance.getTaskRunner()
            .post {
                try {
                    future = Glide
                        .with(SdkHolder.instance.getContext())
                        .applyDefaultRequestOptions(requestOptions)
                        .download(url)
                        .submit()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    lock.countDown()
                }
            }

        try {
            lock.await(3, TimeUnit.SECONDS)
        } catch (ignore: Exception) {
            return null
        }
        // Returns null if submission failed or did not happen within three seconds; get() itself
        // waits without a limit.
        return future?.let { it.get() as File? }
    }

    override fun displayDrawable(@DrawableRes drawableId: Int, imageView: AdImageView?) {
        if (isViewDestroyed(imageView)) return
        // Sets the resource directly on the calling thread, with no background load.
        imageView?.setImageByDrawableId(drawableId)
    }

    override fun clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread, and this method does not
        // switch threads itself.
        Glide.get(SdkHolder.instance.getContext())
            .clearDiskCache()
    }

    override fun clearMemoryCache() {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(SdkHolder.instance.getContext())
            .clearMemory()
    }

    private fun isViewDestroyed(imageView: AdImageView?): Boolean {
        // A null view counts as destroyed, while a view whose context is not an Activity, such as
        // a wrapped context, is never treated as destroyed.
        imageView ?: return true
        return imageView.context
            .takeIf { it is Activity }
            ?.let {
                val activity = it as Activity
                return activity.isFinishing || activity.isDestroyed
            }
            ?: return false
    }
}
