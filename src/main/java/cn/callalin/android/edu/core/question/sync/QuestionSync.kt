package cn.callalin.android.edu.core.question.sync

import androidx.annotation.WorkerThread
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData
import cn.callalin.android.edu.core.question.sync.book.WrongBookManager
import cn.callalin.android.edu.core.question.sync.codes.AnswerCodesSync
import cn.callalin.android.edu.core.question.sync.codes.FavoriteCodesSync
import cn.callalin.android.edu.core.question.sync.remote.FavorSyncApiImpl

/**
 * The user's question codes: favourites, right and wrong answers and the wrong book. Every call
 * reads or writes the local store; favourite changes are sent on at once.
 */
object QuestionSync {

    /** Takes the server's codes, after sending the favourites changed here. */
    @JvmStatic
    @WorkerThread
    fun sync() {
        FavoriteCodesSync.upload()
        val remote = FavorSyncApiImpl(null).getSyncCodes()
        AnswerCodesSync.syncFromRemote(remote)
        FavoriteCodesSync.syncFromRemote(remote)
    }

    @JvmStatic
    @WorkerThread
    fun isFavor(code: String): Boolean = FavoriteCodesSync.getFavoriteCodes().contains(code)

    @JvmStatic
    @WorkerThread
    fun addFavor(code: String) {
        FavoriteCodesSync.add(code)
        upload()
    }

    @JvmStatic
    @WorkerThread
    fun removeFavor(code: String) {
        FavoriteCodesSync.remove(code)
        upload()
    }

    @JvmStatic
    @WorkerThread
    fun removeWrong(code: String): Boolean = WrongBookManager.removeWrong(code)

    @JvmStatic
    @WorkerThread
    fun filterRight(list: List<QuestionIndexItemJsonData>?): List<QuestionIndexItemJsonData> {
        val codes = AnswerCodesSync.getRightCodes().toSet()
        return list.orEmpty().filter { it.code in codes }
    }

    @JvmStatic
    @WorkerThread
    fun filterWrong(list: List<QuestionIndexItemJsonData>?): List<QuestionIndexItemJsonData> {
        val codes = AnswerCodesSync.getWrongCodes().toSet()
        return list.orEmpty().filter { it.code in codes }
    }

    /** A failed upload leaves the changes marked, for the next one. */
    private fun upload() {
        try {
            FavoriteCodesSync.upload()
        } catch (e: Exception) {
            SyncLog.log("(FavorSync) upload failed: $e")
        }
    }
}
