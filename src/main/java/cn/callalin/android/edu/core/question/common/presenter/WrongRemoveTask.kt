/*
 * Removes the current question from the wrong-answer list through QuestionSync, which may throw
 * the declared API, HTTP or internal exceptions, and then reloads the page fragment.
 * WrongIndexTitleLogic reads the position under wrongRemoveKey back when the screen comes up in
 * reload state.
 */
package cn.callalin.android.edu.core.question.common.presenter

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.exercise.RemoveKeys
import cn.callalin.android.edu.core.question.sync.QuestionSync
import java.util.concurrent.Callable

/**
 * 错题移除
 */
internal class WrongRemoveTask(private val logic: WrongIndexTitleLogic, private val pageData: PageData) : Callable<SimpleLoadTask?> {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun call(): SimpleLoadTask? {
        // A page without an item falls back to an empty code.
        QuestionSync.removeWrong(pageData.item?.code ?: "")

        SimpleLoadTask {
            LogUtils.d("FillBackDebug", "本次移除的位置:" + pageData.index)
            logic.mainData?.saveIndex(RemoveKeys.wrongRemoveKey, pageData.index)
        }
        // The result is null when the page has no main data or fragment.
        return pageData.mainData?.fragment?.reload()
    }

}
