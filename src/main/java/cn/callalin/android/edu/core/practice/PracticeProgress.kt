package cn.callalin.android.edu.core.practice

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Which course of the subject the user practises: its tab index and its id.
 */
object PracticeProgress {
    private val listeners = CopyOnWriteArrayList<HomeProgressListener>()
    var currentSubNodeId: Int = 0
    var currentIndex: Int = 0
        set(value) {
            field = value
            listeners.forEach { it.onProgressChanged(value) }
        }

    fun addListener(listener: HomeProgressListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: HomeProgressListener) {
        listeners.remove(listener)
    }
}
