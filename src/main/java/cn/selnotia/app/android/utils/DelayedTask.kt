/*
 * Runs a Runnable after a delay posted through ToastUtils and ties it to a Lifecycle. schedule
 * adds an observer before posting, and that observer's onDestroy removes the pending callback.
 */
package cn.selnotia.app.android.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.core.utils.ToastUtils

class DelayedTask(
    private val lifecycle: Lifecycle,
    private val task: Runnable
) : Runnable {

    constructor(owner: LifecycleOwner, task: Runnable) : this(owner.lifecycle, task)

    fun schedule(delayMillis: Long) {
        registerObserver()
        ToastUtils.postDelayed(this, delayMillis)
    }

    override fun run() {
        // Detaching here stops the lifecycle from keeping this task after it has run.
        lifecycle.removeObserver(lifecycleObserver)
        task.run()
    }

    private fun registerObserver() {
        lifecycle.addObserver(lifecycleObserver)
    }

    // 生命周期销毁时取消尚未执行的任务
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ToastUtils.removeCallbacks(this@DelayedTask)
        }
    }
}
