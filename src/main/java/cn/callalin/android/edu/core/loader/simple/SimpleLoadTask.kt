package cn.callalin.android.edu.core.loader.simple

import cn.callalin.android.core.utils.HandlerUtils

/**
 * Runs its block on the main thread: it is posted there as soon as the task is made.
 */
class SimpleLoadTask(private val block: () -> Unit) : Runnable {
    init {
        HandlerUtils.post(this)
    }

    override fun run() {
        block()
    }
}
