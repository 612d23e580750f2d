/*
 * Removes questions from the wrong-question book through a WrongBookStore and tracks runs of
 * correct answers per question code in the record table. Each successful removal notifies
 * changeListener by handing the callback to a SimpleLoadTask. recordAnswer runs under SyncLock. A
 * wrong answer clears that code's run, and a right answer adds one record and calls onResult once
 * the run reaches the persisted strategy's count. setDeleteAllApi swaps the store, so later
 * removals go through the new DeleteAllApi.
 */
package cn.callalin.android.edu.core.question.sync.book

import androidx.annotation.WorkerThread

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.utils.PreferenceUtils
import cn.callalin.android.edu.core.util.JsonUtil
import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.sync.WrongBookChangeListener
import cn.callalin.android.edu.core.question.sync.SyncLock
import cn.callalin.android.edu.core.question.sync.SyncLog
import cn.callalin.android.edu.core.question.sync.api.DeleteAllApi
import cn.callalin.android.edu.core.question.sync.api.WrongBookStore
import cn.callalin.android.edu.core.question.sync.dao.RecordDao
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity
import cn.callalin.android.edu.core.question.sync.db.entity.RecordEntityHelper

import kotlin.Throws

object WrongBookManager {

    /**
     * Built with no DeleteAllApi until setDeleteAllApi replaces it.
     */
    private var wrongBookStore: WrongBookStore = WrongBookStore(null)
    var changeListener: WrongBookChangeListener? = null

    var strategy: Strategy
        get() {
            // Read from preferences on every access, so a change made through the setter takes
            // effect on the next recordAnswer call.
            val name = PreferenceUtils.getString2("__continue_wrong_", "strategy", Strategy.CONTINUE_3_REMOVE.name)
            return try {
                Strategy.valueOf(name)
            } catch (e: Exception) {
                // valueOf throws for a stored name that matches no constant, so an unknown or
                // corrupted value falls back to CONTINUE_3_REMOVE.
                Strategy.CONTINUE_3_REMOVE
            }

        }
        set(strategy) {
            PreferenceUtils.putString("__continue_wrong_", "strategy", strategy.name)
        }

    @WorkerThread
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    fun clearAllWrong(): Boolean {
        SyncLog.log("(wrongBook)removeAllWrong")
        // The correct-answer records are deleted and the listener is notified whatever clearAll
        // returns, unlike the single and batch removals.
        val clearAll = wrongBookStore.clearAll()
        //删除所有连对3道题信息
        RecordDao.delete("__continue_right__")
        //通知错题本返回
        SimpleLoadTask { if (changeListener != null) changeListener!!.onChange() }
        return clearAll
    }

    /**
     * 移除一个错题
     * 从错题本删除，有可能请求网络
     *
     * @param code
     */
    @WorkerThread
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    fun removeWrong(code: String): Boolean {
        SyncLog.log("(wrongBook)removeWrong code:$code")
        // The listener is notified only when the store reports a deletion.
        val delete = wrongBookStore.delete(code)
        if (delete) {
            SimpleLoadTask { if (changeListener != null) changeListener!!.onChange() }
        }
        return delete
    }

    @WorkerThread
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    fun batchRemoveWrong(codes: List<String>): Boolean {
        SyncLog.log("(wrongBook),开始批量删除...codes:" + JsonUtil.toJson(codes))
        // The whole list is serialized by JsonUtil into one string and passed to the same delete
        // used for a single code.
        val removed = wrongBookStore.delete(JsonUtil.toJson(codes))
        if (removed) {
            SimpleLoadTask { if (changeListener != null) changeListener!!.onChange() }
        }
        return removed
    }

    /**
     * 记录答题结果：答错时清除连对记录，答对时追加记录，连对次数达到策略要求时回调 onResult
     */
    @WorkerThread
    fun recordAnswer(code: String, status: AnswerStatus, onResult: (String) -> Unit) {
        // Holding the shared lock keeps the insert and the following count together, so another
        // answer for the same code cannot interleave between them.
        synchronized(SyncLock) {
            if (status == AnswerStatus.SUBMIT_WRONG) {
                // A wrong answer breaks the run, so every correct-answer record for this code is
                // deleted and counting restarts from zero.
                val recordCount = RecordDao.deleteRecords("__continue_right__", code)
                SyncLog.log("(wrongBook)answer wrong,remove all right records,count:$recordCount")
            } else {
                val record = QuestionRecordEntity()
                RecordEntityHelper.fillEntity(record, "__continue_right__", code)
                // groupKey is set to the code, matching the key the records are later queried by.
                record.groupKey = code

                //保存一个回答正确的数据库数据
                RecordDao.insert(record)
                val records = RecordDao.query("__continue_right__", code)

                // A null query result counts as zero correct answers.
                val count = records?.size ?: 0

                SyncLog.log("(wrongBook)answer right,add new right record,count:$count")
                val deleteCount = strategy.count
                // With a strategy count of 3, the third right answer in a row gives count 3 and
                // fires onResult. A fourth right answer still fires, because only a wrong answer
                // clears the records. A count of 0 or less never fires.
                if (deleteCount in 1..count) {
                    onResult(code)
                }
            }
        }
    }

    /**
     * Replaces the whole store instead of mutating it, so any call already holding the old store
     * finishes with the old API.
     */
    fun setDeleteAllApi(deleteAllApi: DeleteAllApi) {
        wrongBookStore = WrongBookStore(deleteAllApi)
    }
}
