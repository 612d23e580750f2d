/*
 * Saves a list of random-practice question entries as records under one group key, with each
 * entry's chapter id and chapter name stored as JSON in extra. It reads them back into a
 * QuestionIndexJsonData. Saving holds SyncDbLock and replaces the old list inside one database
 * transaction, so readers see either the old list or the new one.
 */
package cn.callalin.android.edu.core.question.sync.codes

import androidx.annotation.WorkerThread
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.edu.core.question.QuestionIndexJsonData
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData
import cn.callalin.android.edu.core.question.sync.dao.DatabaseHolder
import cn.callalin.android.edu.core.question.sync.dao.RecordDao
import cn.callalin.android.edu.core.question.sync.dao.SyncDbLock
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity
import cn.callalin.android.edu.core.question.sync.db.entity.RecordEntityHelper
import com.alibaba.fastjson.JSON

/**
 * 随机刷题题目存储和读取
 */
object RandomQuestionSync {

    private val GROUP_KEY = "random_question"
    /**
     * This has the same value as GROUP_KEY, so the groupKey written on each entity matches the
     * keys used for delete and query.
     */
    private val RANDOM_LIST_GROUP_KEY = "random_question"

    @WorkerThread
    fun saveRandomQuestions(code: List<QuestionIndexItemJsonData>) {
        synchronized(SyncDbLock.getLock()) {
            // If a transaction is already open, these writes join it and are committed or rolled
            // back together with the caller's transaction.
            if (DatabaseHolder.getDatabase().inTransaction()) {
                RecordDao.delete(GROUP_KEY)
                for (data in code) {
                    val entity = QuestionRecordEntity()
                    RecordEntityHelper.fillEntity(entity, GROUP_KEY, data.code)
                    entity.groupKey = RANDOM_LIST_GROUP_KEY
                    entity.extra = JSON.toJSONString(RandomExtra(data.chapterId, data.chapterName))
                    RecordDao.insert(entity)
                }
            }else{
                // Any exception skips setTransactionSuccessful, so endTransaction rolls back the
                // delete and every insert and the previous list stays. The error is only logged
                // and is not thrown.
                try {
                    DatabaseHolder.getDatabase().beginTransaction()
                    RecordDao.delete(GROUP_KEY)
                    for (data in code) {
                        val entity = QuestionRecordEntity()
                        RecordEntityHelper.fillEntity(entity, GROUP_KEY, data.code)
                        entity.groupKey = RANDOM_LIST_GROUP_KEY
                        entity.extra = JSON.toJSONString(RandomExtra(data.chapterId, data.chapterName))
                        RecordDao.insert(entity)
                    }
                    DatabaseHolder.getDatabase().setTransactionSuccessful()
                }catch (e:Exception){
                    e.printStackTrace()
                    LogUtils.e("rtyLog","transaction fail!")
                }finally {
                    DatabaseHolder.getDatabase().endTransaction()
                }
            }

        }
    }

    @WorkerThread
    fun loadRandomQuestions(): QuestionIndexJsonData {
        // A null query result is treated as no records, which gives an empty item list.
        val texts = RecordDao.query(GROUP_KEY, RANDOM_LIST_GROUP_KEY) ?: emptyList()
        val result = mutableListOf<QuestionIndexItemJsonData>()
        texts.forEach {
            var extra : RandomExtra? = null
            try {
                // If extra cannot be parsed, the entry is still returned, with an empty chapter id
                // and chapter name, and is not dropped.
                extra = JSON.parseObject(it.extra,RandomExtra::class.java)
            }catch (e:Exception){
                e.printStackTrace()
            }

            result.add(QuestionIndexItemJsonData(it.code ?: "",extra?.chapterId ?: "",extra?.chapterName ?: ""))
        }
        return QuestionIndexJsonData(0, result)
    }
}
