package cn.callalin.android.edu.core.question.sync.api

/** Empties the wrong book on the server. */
interface DeleteAllApi {
    fun deleteAll(): Boolean
}
