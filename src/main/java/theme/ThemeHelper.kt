package theme

import android.graphics.Color

/**
 * Colours of the tab strips drawn on a dark background.
 */
class ThemeHelper private constructor() {

    fun getTabNormalColor(): Int = Color.argb(0x99, 0xFF, 0xFF, 0xFF)

    fun getTabSelectedColor(): Int = Color.WHITE

    fun getIndicatorColor(): Int = Color.WHITE

    companion object {
        @JvmStatic
        val instance: ThemeHelper by lazy { ThemeHelper() }
    }
}
