/*
 * Manages the local favourite codes through a CodesRecordStore that is built with a
 * FavorSyncApiImpl and uploads them under SyncLock. Clearing all favourites goes through the
 * server first, and the local rows are then deleted for each code the server returns. A remote
 * sync keeps adds that are still pending.
 */
package cn.callalin.android.edu.core.question.sync.codes

import androidx.annotation.WorkerThread
import cn.callalin.android.edu.core.question.sync.SyncCodesHandler
import cn.callalin.android.edu.core.question.sync.SyncLock
import cn.callalin.android.edu.core.question.sync.SyncLog
import cn.callalin.android.edu.core.question.sync.remote.FavorSyncApi
import cn.callalin.android.edu.core.question.sync.remote.FavorSyncApiImpl
import cn.callalin.android.edu.core.question.sync.api.json.SyncCodesJsonData
import cn.callalin.android.edu.core.question.sync.dao.RecordDao
import cn.callalin.android.edu.core.question.sync.db.entity.RecordType

/**
 * 收藏的虚拟题目ID
 */
object FavoriteCodesSync: SyncCodesHandler {

    private val GROUP_KEY = "favoriteCodes"
    /**
     * The first store wraps FavorSyncApiImpl(null). setFavorDeleteAllApi replaces it with a store
     * that wraps the API that was set.
     */
    private var favoriteCodesStore: CodesRecordStore? = CodesRecordStore(GROUP_KEY, FavorSyncApiImpl(null), true)

    fun setFavorDeleteAllApi(favorDeleteAllApi: FavorSyncApi) {
        this.favorDeleteAllApi = favorDeleteAllApi
        // The field must be assigned first, because the new store is built from favorDeleteAllApi.
        this.favoriteCodesStore = CodesRecordStore(GROUP_KEY, FavorSyncApiImpl(this.favorDeleteAllApi), true)
    }

    private var favorDeleteAllApi: FavorSyncApi? = null

    @WorkerThread
    fun add(code: String): Boolean {
        return favoriteCodesStore?.add(code) ?: false
    }

    @WorkerThread
    fun remove(code: String): Boolean {
        return favoriteCodesStore?.remove(code) ?: false
    }

    @WorkerThread
    fun removeAll(): List<String>? {
        // If no API has been set, removedCodes is null. Nothing is deleted locally and null is
        // returned.
        val removedCodes = favorDeleteAllApi?.deleteAllOnServer()
        SyncLog.log("(FavorSync) removeAll and get server codes:$removedCodes")
        //清库
        var i = 0
        removedCodes?.forEach {
            // i adds up what deleteRecords returns for each code, so the log shows a running total
            // against the number of codes.
            i += RecordDao.deleteRecords(GROUP_KEY, it)
            SyncLog.log("(FavorSync) delete success,count:$i/${removedCodes.size}, code:$it")
        }
        return removedCodes
    }

    @WorkerThread
    override fun upload(): Boolean {
        // Upload holds SyncLock, so it cannot overlap any other work that takes the same lock.
        synchronized(SyncLock) {
            return favoriteCodesStore?.upload() ?: false
        }
    }

    @WorkerThread
    fun getFavoriteCodes(): List<String> {
        return favoriteCodesStore?.getRecords()?.mapNotNull {
            it.code
        } ?: emptyList()
    }

    @WorkerThread
    fun syncFromRemote(remoteJsonData: SyncCodesJsonData) {
        // Codes of type UPLOAD_ADD must be read before replaceAll rewrites the store with the
        // server's list.
        val localNotUploadFavors = favoriteCodesStore?.getRecordsForMerge()?.filter {
            it.type == RecordType.UPLOAD_ADD
        }?.mapNotNull {
            it.code
        } ?: emptyList()
        favoriteCodesStore?.replaceAll(remoteJsonData.favoriteCodes)
        // Favourites added here and not sent yet stay, still waiting to be sent.
        localNotUploadFavors.forEach { favoriteCodesStore?.add(it) }
    }

}
