package cn.callalin.android.edu.core.question.sync.remote

interface FavorSyncApi {
    /** Removes every favourite on the server and returns the codes it held. */
    fun deleteAllOnServer(): List<String>?
}
