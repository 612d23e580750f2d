package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

/**
 * Shows pictures in image views, through Glide: a placeholder while loading, an error picture
 * when it fails (0: none), rounded corners of radius px when given, and an optional listener of
 * the outcome.
 */
object ImageLoader {
    @JvmStatic
    @JvmOverloads
    fun displayImage(view: ImageView, url: String?, placeholder: Int, error: Int, listener: RequestListener<Drawable>?, radius: Int = 0) =
        options(Glide.with(view).load(url), placeholder, error, radius).listener(listener).into(view)

    @JvmStatic
    @JvmOverloads
    fun displayResource(view: ImageView, resId: Int, placeholder: Int, error: Int, radius: Int = 0) =
        options(Glide.with(view).load(resId), placeholder, error, radius).into(view)

    private fun options(request: RequestBuilder<Drawable>, placeholder: Int, error: Int, radius: Int): RequestBuilder<Drawable> {
        var r = request
        if (placeholder != 0) r = r.placeholder(placeholder)
        if (error != 0) r = r.error(error)
        if (radius > 0) r = r.transform(RoundedCorners(radius))
        return r
    }
}
