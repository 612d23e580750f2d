/*
 * Holds type and callback pairs in one list. notify posts a single task to the main thread, and
 * that task calls each callback registered for the type with the data, in order of registration.
 */
package cn.callalin.android.edu.core.notify

import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.edu.core.callback.ResultCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the registered callbacks of a type, on the main thread, that it happened.
 */
object NotifyCenter {
    private val callbacks = CopyOnWriteArrayList<Pair<NotifyType, ResultCallback<Any>>>()

    @JvmStatic
    fun register(type: NotifyType, callback: ResultCallback<Any>) {
        // Registering the same callback twice makes it run twice per event.
        callbacks.add(type to callback)
    }

    @JvmStatic
    fun unregister(callback: ResultCallback<Any>) {
        // Removes the callback by identity under every type it was registered for.
        callbacks.removeAll { it.second === callback }
    }

    @JvmStatic
    fun notify(type: NotifyType, data: Any) {
        HandlerUtils.post {
            // The filter runs when the posted task runs, so a callback registered between notify
            // and the post is still called.
            callbacks.filter { it.first == type }.forEach { it.second.onCallback(data) }
        }
    }
}
