package perf

import android.os.SystemClock
import cn.callalin.android.core.utils.LogUtils

/**
 * Logs the time between marks of one task, only when enabled (debug builds).
 */
class PerformanceTracer(private val tag: String, private val enabled: Boolean) {
    private var last = SystemClock.elapsedRealtime()

    fun mark(step: String) {
        if (!enabled) return
        val now = SystemClock.elapsedRealtime()
        LogUtils.d(tag, "$step: ${now - last}ms")
        last = now
    }
}
