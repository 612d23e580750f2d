package cn.callalin.android.edu.core.question.sync.codes

import androidx.annotation.WorkerThread
import cn.callalin.android.edu.core.question.sync.dao.DatabaseHolder
import cn.callalin.android.edu.core.question.sync.dao.RecordDao
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity
import cn.callalin.android.edu.core.question.sync.db.entity.RecordEntityHelper
import cn.callalin.android.edu.core.question.sync.db.entity.RecordType
import cn.callalin.android.edu.core.question.sync.remote.FavorSyncApiImpl

/**
 * A set of question codes kept in RecordDao under one group. An uploadable store marks its changes
 * and sends them through the api on upload().
 */
class CodesRecordStore @JvmOverloads constructor(
    private val groupKey: String,
    private val api: FavorSyncApiImpl? = null,
    private val uploadable: Boolean = false
) {
    /** The codes held now: rows waiting to be removed on the server are left out. */
    @WorkerThread
    fun getRecords(): List<QuestionRecordEntity> = getRecordsForMerge().filter { it.type != RecordType.UPLOAD_REMOVE }

    @WorkerThread
    fun getRecordsForMerge(): List<QuestionRecordEntity> = RecordDao.queryAll(groupKey)

    @WorkerThread
    fun add(code: String): Boolean {
        val row = RecordDao.findRecord(groupKey, code, code)
        if (row != null) {
            if (row.type == RecordType.UPLOAD_REMOVE) {
                row.type = RecordType.NORMAL
                RecordDao.saveRecord(row)
            }
            return true
        }
        RecordDao.insert(QuestionRecordEntity().also {
            RecordEntityHelper.fillEntity(it, groupKey, code)
            if (uploadable) it.type = RecordType.UPLOAD_ADD
        })
        return true
    }

    /** False when the code was not held. */
    @WorkerThread
    fun remove(code: String): Boolean {
        val row = RecordDao.findRecord(groupKey, code, code)
        if (row == null || row.type == RecordType.UPLOAD_REMOVE) {
            return false
        }
        if (uploadable && row.type == RecordType.NORMAL) {
            row.type = RecordType.UPLOAD_REMOVE
            RecordDao.saveRecord(row)
        } else {
            RecordDao.deleteById(row.id)
        }
        return true
    }

    @WorkerThread
    fun clear() {
        RecordDao.delete(groupKey)
    }

    /** The codes as the server holds them, with no change waiting. */
    @WorkerThread
    fun replaceAll(codes: List<String>) {
        val db = DatabaseHolder.getDatabase()
        db.beginTransaction()
        try {
            RecordDao.delete(groupKey)
            codes.distinct().forEach { code ->
                RecordDao.insert(QuestionRecordEntity().also { RecordEntityHelper.fillEntity(it, groupKey, code) })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Sends the waiting changes; true when the server took them or there were none. */
    @WorkerThread
    fun upload(): Boolean {
        if (!uploadable || api == null) {
            return false
        }
        val rows = getRecordsForMerge()
        val added = rows.filter { it.type == RecordType.UPLOAD_ADD }
        val removed = rows.filter { it.type == RecordType.UPLOAD_REMOVE }
        if (added.isEmpty() && removed.isEmpty()) {
            return true
        }
        api.upload(added.mapNotNull { it.code }, removed.mapNotNull { it.code })
        added.forEach {
            it.type = RecordType.NORMAL
            RecordDao.saveRecord(it)
        }
        removed.forEach { RecordDao.deleteById(it.id) }
        return true
    }
}
