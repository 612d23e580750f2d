package timing

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Counts the time spent on an exam or a question, from an elapsed time already spent. While it
 * runs, listeners hear the elapsed time every interval ms (never with an interval of 0 or less).
 * stop() ends it for good.
 */
class CountdownTimer(private var initialElapsed: Long, private val interval: Long = 1000L, listener: OnTickListener? = null) {

    interface OnTickListener {
        fun onTick(passTime: Long)
    }

    private val listeners = CopyOnWriteArrayList<OnTickListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var startAt = 0L
    private var running = false
    private var destroyed = false
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val passTime = elapsed()
            listeners.forEach { it.onTick(passTime) }
            handler.postDelayed(this, interval)
        }
    }

    init {
        listener?.let { listeners.add(it) }
    }

    fun addOnTickListener(listener: OnTickListener) {
        listeners.add(listener)
    }

    fun start() {
        if (running || destroyed) return
        startAt = SystemClock.elapsedRealtime()
        running = true
        if (interval > 0) handler.postDelayed(tick, interval)
    }

    fun pause() {
        if (!running) return
        initialElapsed = elapsed()
        running = false
        handler.removeCallbacks(tick)
    }

    fun stop() {
        pause()
        destroyed = true
    }

    fun elapsed(): Long = initialElapsed + if (running) SystemClock.elapsedRealtime() - startAt else 0L

    fun isRunning(): Boolean = running

    fun isDestroyed(): Boolean = destroyed
}
