// Stand-in for Readium r2-navigator (not served): the web view of one resource, paged horizontally
// in columns of its width; it tells its page and the number of pages.
package org.readium.r2.navigator.pager

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import kotlin.math.max
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class R2WebView(context: Context) : WebView(context) {
    /** The resource shown, as loaded. */
    var resourceUrl: String? = null
    var mCurItem: Int = 0
    var numPages: Int = 1

    /**
     * Moves to the page at progression (0 to 1) of the resource.
     */
    fun scrollToPosition(progression: Double) {
        calculateCurrentItem()
        mCurItem = (progression * numPages).toInt().coerceIn(0, numPages - 1)
        scrollTo(mCurItem * max(width, 1), 0)
    }

    /**
     * Moves to the element with the id.
     */
    fun scrollToId(id: String) {
        evaluateJavascript("(function(){var e=document.getElementById('$id');return e?e.getBoundingClientRect().left+window.scrollX:-1})()") { left ->
            val x = left?.toDoubleOrNull() ?: -1.0
            if (x >= 0) {
                calculateCurrentItem()
                mCurItem = (x / max(width, 1)).toInt().coerceIn(0, numPages - 1)
                scrollTo(mCurItem * max(width, 1), 0)
            }
        }
    }

    /**
     * Works out the page count from the content width and the current page from the scroll.
     */
    fun calculateCurrentItem() {
        val page = max(width, 1)
        numPages = max(1, (computeHorizontalScrollRange().toDouble() / page).roundToInt())
        mCurItem = (scrollX.toDouble() / page).roundToInt().coerceIn(0, numPages - 1)
    }

    fun progression(): Double = if (numPages <= 1) 0.0 else mCurItem.toDouble() / numPages
}
