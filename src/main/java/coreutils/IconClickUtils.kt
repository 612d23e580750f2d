package coreutils

import android.app.Activity
import android.os.SystemClock
import cn.callalin.android.core.utils.AppUtils
import cn.callalin.android.core.utils.ToastUtils

/**
 * Five quick taps on the app icon (each within a second of the last) show the build: version and
 * package.
 */
object IconClickUtils {
    private var count = 0
    private var last = 0L

    @JvmStatic
    fun handleClick(activity: Activity) {
        val now = SystemClock.uptimeMillis()
        count = if (now - last < 1000) count + 1 else 1
        last = now
        if (count >= 5) {
            count = 0
            ToastUtils.showToast("版本 ${AppUtils.getVersionName()}（${activity.packageName}）")
        }
    }
}
