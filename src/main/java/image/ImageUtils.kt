package image

import android.widget.ImageView

/**
 * Pictures of the app's own resources in image views; resource 0 shows the placeholder (0: none).
 */
object ImageUtils {
    @JvmStatic
    fun displayImage(view: ImageView, resId: Int, placeholder: Int) {
        if (resId != 0) view.setImageResource(resId) else view.setImageResource(placeholder)
    }
}
