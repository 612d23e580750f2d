package reader

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import org.readium.r2.navigator.pager.R2EpubPageFragment
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.readium.r2.navigator.pager.R2ViewPager
import org.readium.r2.shared.ReadiumCSSName

/**
 * The reader's user settings: the font size (0 to 5, saved as fontSize) applied to the pages of
 * the bound pager, and the page colour.
 */
class EpubReaderSettings(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val uiPreset: MutableMap<ReadiumCSSName, Boolean>,
) {
    private var pager: R2ViewPager? = null

    fun bind(pager: R2ViewPager) {
        this.pager = pager
    }

    fun setFontSize(size: Int) {
        preferences.edit().putInt("fontSize", size).apply()
        val zoom = 80 + size * 20
        val adapter = pager?.adapter as? R2PagerAdapter ?: return
        listOf(adapter.getCurrentFragment(), adapter.getPreviousFragment(), adapter.getNextFragment()).forEach {
            (it as? R2EpubPageFragment)?.webView()?.settings?.textZoom = zoom
        }
    }

    fun backgroundColor(): Int = Color.rgb(0xF8, 0xF6, 0xF0)
}
