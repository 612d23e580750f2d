package cn.callalin.android.edu.core.question.sync.dao

/** Held while a write checks for and opens a transaction. */
object SyncDbLock {
    @JvmStatic
    fun getLock(): Any = this
}
