package cn.callalin.android.edu.core.utils

import android.app.Activity
import android.view.WindowManager

object DeviceHelper {
    /**
     * True when the status bar is drawn over the content, so a header needs room below it.
     */
    @JvmStatic
    fun needsTopMargin(activity: Activity): Boolean =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
}
