/*
 * Background job that records a question code as a favourite through QuestionSync and then shows a
 * toast, reaching the favourite button's presenter through the LoginListener it holds.
 */
package cn.callalin.android.edu.core.question.common.presenter

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.sync.QuestionSync
import java.util.concurrent.Callable

internal class AddFavorTask(private val code: String, private val listener: LoginListener) : Callable<Unit> {

    override fun call() {
        QuestionSync.addFavor(code)

        SimpleLoadTask {
            listener.presenter.showCode(code)
        }
        ToastUtils.showToast("已收藏")
    }

}
