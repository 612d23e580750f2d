/*
 * Reads and changes the brightness of the window a view belongs to, found by unwrapping the view's
 * context to its activity. A negative window brightness means the window follows the system, whose
 * 0 to 255 setting is scaled to 0 to 1.
 */
package video

import android.app.Activity
import android.content.ContextWrapper
import android.provider.Settings
import android.view.View

/**
 * The brightness of the window a view is in, 0 to 1, changed in percent steps.
 */
class BrightnessHelper private constructor() {

    fun getBrightness(view: View): Float {
        val window = activity(view)?.window ?: return 0f
        val brightness = window.attributes.screenBrightness
        if (brightness >= 0) {
            return brightness
        }
        // The window follows the system setting (0 to 255).
        return Settings.System.getInt(view.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f
    }

    fun adjust(view: View, percent: Int) {
        val window = activity(view)?.window ?: return
        val attributes = window.attributes
        // 0.5 with percent 10 gives 0.6; the clamp keeps the value from reaching 0 or going
        // negative, which would hand control back to the system.
        attributes.screenBrightness = (getBrightness(view) + percent / 100f).coerceIn(0.01f, 1f)
        window.attributes = attributes
    }

    private fun activity(view: View): Activity? {
        var context = view.context
        // A view's context may wrap the activity in other contexts; with no activity found,
        // getBrightness returns 0 and adjust does nothing.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    companion object {
        @JvmField
        val instance = BrightnessHelper()
    }
}
