/*
 * Saves, reads and deletes per-question exercise answers in the local database, filing every row
 * under one fixed group type and keying it by exercise key and question code. Both writers hold
 * the SyncDbLock monitor, then either join a transaction already open on the database or open,
 * commit and close their own. saveAnswer updates or creates the question record, then makes sure a
 * group row exists for the exercise. deleteRecords removes the group row and its records together,
 * while getRecord reads without taking the lock.
 */
package cn.callalin.android.edu.core.question.exercise

import androidx.annotation.WorkerThread
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.sync.SyncLog
import cn.callalin.android.edu.core.question.sync.dao.DatabaseHolder
import cn.callalin.android.edu.core.question.sync.dao.GroupDao
import cn.callalin.android.edu.core.question.sync.dao.RecordDao
import cn.callalin.android.edu.core.question.sync.dao.SyncDbLock
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import cn.callalin.android.edu.core.question.sync.db.entity.GroupExtraEntity
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity
import cn.callalin.android.edu.core.question.sync.db.entity.RecordEntityHelper

object ExerciseRecordManager {

    /**
     * Group type shared by every record and group row this object reads or writes, which keeps
     * exercise data apart from other group types.
     */
    private const val GROUP_TYPE_EXERCISE = "_exercise_record_local_hist_"

    /**
     * 保存答题记录
     */
    @WorkerThread
    fun saveAnswer(pageData: PageData, status: AnswerStatus, answer: String, exerciseKey: String) {
        // Nothing is saved when the page has no item.
        val data = pageData.item ?: return
        // Holding the shared lock keeps the transaction check and the writes from interleaving
        // with other code that locks the same object.
        synchronized(SyncDbLock.getLock()) {
            // 已处于事务中则直接写入，否则自行开启事务
            if (DatabaseHolder.getDatabase().inTransaction()) {
                // In a joined transaction any exception reaches the caller, and whoever opened the
                // transaction decides the commit.
                val code = data.code
                // An existing record for this exercise and code is reused; otherwise a new one is
                // filled with the group type and code only, which is why groupKey is set
                // afterwards.
                val record = RecordDao.findRecord(GROUP_TYPE_EXERCISE, exerciseKey, code)
                        ?: QuestionRecordEntity().apply {
                            RecordEntityHelper.fillEntity(this, GROUP_TYPE_EXERCISE, code)
                        }
                record.groupKey = exerciseKey
                record.status = status
                record.answer = answer
                RecordDao.saveRecord(record)

                // An existing group row is saved unchanged; a new one stores the question count as
                // text, for example 20 becomes "20", or "0" when main data or the count is null.
                val group = GroupDao.findGroup(GROUP_TYPE_EXERCISE, exerciseKey)
                        ?: GroupExtraEntity(GROUP_TYPE_EXERCISE, exerciseKey, pageData.mainData?.questionCount?.toString()
                        ?: "0")
                GroupDao.saveGroup(group)
            } else {
                // Any exception is logged and swallowed, so setTransactionSuccessful is skipped
                // and endTransaction in finally discards the record and group writes together.
                try {
                    DatabaseHolder.getDatabase().beginTransaction()

                    val code = data.code
                    val record = RecordDao.findRecord(GROUP_TYPE_EXERCISE, exerciseKey, code)
                            ?: QuestionRecordEntity().apply {
                                RecordEntityHelper.fillEntity(this, GROUP_TYPE_EXERCISE, code)
                            }
                    record.groupKey = exerciseKey
                    record.status = status
                    record.answer = answer
                    RecordDao.saveRecord(record)

                    val group = GroupDao.findGroup(GROUP_TYPE_EXERCISE, exerciseKey)
                            ?: GroupExtraEntity(GROUP_TYPE_EXERCISE, exerciseKey, pageData.mainData?.questionCount?.toString()
                            ?: "0")
                    GroupDao.saveGroup(group)

                    DatabaseHolder.getDatabase().setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("rtyLog", "transaction fail!")
                } finally {
                    DatabaseHolder.getDatabase().endTransaction()
                }
            }
        }
    }

    /**
     * Reads without the lock and returns null when the exercise has no record for this code.
     */
    @WorkerThread
    fun getRecord(exerciseKey: String, code: String): QuestionRecordEntity? =
            RecordDao.findRecord(GROUP_TYPE_EXERCISE, exerciseKey, code)

    @WorkerThread
    fun deleteRecords(exerciseKey: String) {
        synchronized(SyncDbLock.getLock()) {
            if (DatabaseHolder.getDatabase().inTransaction()) {
                // Both deletions run while the log message is built, groups first and then
                // records, and the DAO results are interpolated as counts.
                SyncLog.log("(exercise record) delete all: ${GroupDao.deleteGroups(GROUP_TYPE_EXERCISE, exerciseKey)} group," +
                        "${RecordDao.deleteRecords(GROUP_TYPE_EXERCISE, exerciseKey)} records")
            } else {
                try {
                    // A failure here is only logged, and endTransaction discards any partial
                    // deletion.
                    DatabaseHolder.getDatabase().beginTransaction()
                    SyncLog.log("(exercise record) delete all: ${GroupDao.deleteGroups(GROUP_TYPE_EXERCISE, exerciseKey)} group," +
                            "${RecordDao.deleteRecords(GROUP_TYPE_EXERCISE, exerciseKey)} records")

                    DatabaseHolder.getDatabase().setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("rtyLog", "transaction fail!")
                } finally {
                    DatabaseHolder.getDatabase().endTransaction()
                }
            }
        }
    }
}
