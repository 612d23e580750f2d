/*
 * Reads the status bar height from ScreenUtils on every access, with no caching.
 */
package cn.callalin.android.edu.core.utils

import cn.callalin.android.core.utils.ScreenUtils

object DimensionUtils {
    val statusBarHeight: Int
        get() = ScreenUtils.getStatusBarHeight()
}
