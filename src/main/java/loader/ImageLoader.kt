/*
 * The image operations the ad SDK calls: loading a URL into a Bitmap or File, displaying into an
 * AdImageView with an optional listener, and clearing the disk and memory caches.
 */
package loader

import android.graphics.Bitmap
import cn.callalin.android.sdk.advert.view.AdImageView
import listener.ImageLoadListener
import size.ImageSize
import java.io.File

/**
 * How the ad SDK loads its pictures.
 */
interface ImageLoader {
    fun loadImageWithStats(from: Long, errorEvent: Long, image: String): Bitmap?
    fun loadImageSync(url: String): Bitmap?
    fun transformBitmap(imageUrl: String, bitmap: Bitmap?): Bitmap?
    fun getImageSize(url: String): ImageSize?
    fun displayImage(imageUrl: String?, imageView: AdImageView?, imageLoadListener: ImageLoadListener?)
    fun displayRoundImage(imageView: AdImageView?, url: String?)
    fun loadImageFile(url: String): File?
    fun displayDrawable(drawableId: Int, imageView: AdImageView?)
    fun clearDiskCache()
    fun clearMemoryCache()
}
