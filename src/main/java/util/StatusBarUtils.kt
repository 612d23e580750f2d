/*
 * Reads the status bar height from the platform's dimension resource, and turns dark status bar
 * icons on or off through one system UI flag on the activity's decor view.
 */
package util

import android.app.Activity
import android.view.View
import cn.callalin.android.core.config.CallalinConfig

/**
 * The status bar: its height, and dark icons on a light page.
 */
object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = CallalinConfig.getContext().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform has no such resource, and the height is then 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun setLightMode(light: Boolean, activity: Activity) {
        val decor = activity.window.decorView
        // Only the light-status-bar bit changes; the other flags already on the decor view are
        // kept.
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
