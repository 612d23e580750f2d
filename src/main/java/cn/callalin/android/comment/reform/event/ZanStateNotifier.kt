package cn.callalin.android.comment.reform.event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells comment lists that a comment's zan changed, so other rows showing it can follow.
 */
object ZanStateNotifier {

    fun interface Listener {
        fun onZanChanged(placeToken: String?, topic: String?, zan: Boolean, id: Long)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyZanChanged(placeToken: String?, topic: String?, zan: Boolean, id: Long) {
        listeners.forEach { it.onZanChanged(placeToken, topic, zan, id) }
    }
}
