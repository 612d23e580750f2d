package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Ticks on the main thread every interval from start until cancelled, telling the listener how
 * long it has run (plus the start offset).
 */
class CountdownTimer(
    private val startMillis: Long,
    private val intervalMillis: Long,
    private val listener: TickListener,
) {
    fun interface TickListener {
        fun onTick(elapsedMillis: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var begin = 0L
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            listener.onTick(startMillis + SystemClock.uptimeMillis() - begin)
            if (running) handler.postDelayed(this, intervalMillis)
        }
    }

    fun reset() {
        begin = SystemClock.uptimeMillis()
    }

    fun start() {
        cancel()
        running = true
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
