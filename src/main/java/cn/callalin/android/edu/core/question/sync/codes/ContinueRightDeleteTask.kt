/*
 * Runs one answer through WrongBookManager as a Callable, and adds each code that the callback
 * reports to the wrongCodesToDel list owned by the given logic.
 */
package cn.callalin.android.edu.core.question.sync.codes

import cn.callalin.android.edu.core.util.JsonUtil
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.sync.SyncLog
import cn.callalin.android.edu.core.question.sync.book.WrongBookManager
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import java.util.concurrent.Callable

/**
 * 连续作对删除异步任务
 */
internal class ContinueRightDeleteTask(private val logic: ContinueRightLogic,
                              private val pageData: PageData,
                              private val status: AnswerStatus)
    : Callable<Unit> {

    override fun call()= callSync()

    fun callSync() {
        // If the page has no item or no code, an empty string is passed. After each add, the whole
        // list is logged.
        WrongBookManager.recordAnswer(pageData.item?.code ?: "", status) {
            logic.wrongCodesToDel.add(it)
            SyncLog.log("连续作对,添加code:$it, ${JsonUtil.toJson(logic.wrongCodesToDel)}")
        }
    }
}
