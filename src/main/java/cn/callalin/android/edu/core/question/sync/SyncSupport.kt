package cn.callalin.android.edu.core.question.sync

import cn.callalin.android.core.utils.LogUtils

/** Held by the sync work that must not interleave: uploads and answer streaks. */
object SyncLock

object SyncLog {
    @JvmStatic
    fun log(msg: String) {
        LogUtils.d("QuestionSync", msg)
    }
}

interface WrongBookChangeListener {
    fun onChange()
}

/** A store of codes that can send its local changes to the server. */
interface SyncCodesHandler {
    fun upload(): Boolean
}
