/*
 * Gives subclasses a local broadcast receiver that registers with LocalBroadcastManager and
 * unregisters when the bound lifecycle is destroyed. The registered flag guards both calls: a
 * repeated register skips the receiver registration, and a destroy that finds nothing registered
 * does nothing.
 */
package cn.selnotia.app.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 使用生命周期感知的BroadcastReceiver
 * 注册时绑定生命周期，跟随生命周期销毁进行注销
 */
abstract class LifecycleAwareBroadcastReceiver(
    private val context: Context
) : BroadcastReceiver(), DefaultLifecycleObserver {
    var registered = false
    fun register(lifecycleOwner: LifecycleOwner, intentFilter: IntentFilter) {
        registerWithLifecycle(lifecycleOwner.lifecycle, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        runCatching {
            if (registered) {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(this)
                registered = false
            }
        }
    }

    fun registerWithLifecycle(lifecycle: Lifecycle, intentFilter: IntentFilter) {
        lifecycle.addObserver(this)
        // runCatching swallows any exception from LocalBroadcastManager. If a call throws, the
        // flag keeps its previous value.
        runCatching {
            if (!registered) {
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(this, intentFilter)
                registered = true
            }
        }
    }
}
