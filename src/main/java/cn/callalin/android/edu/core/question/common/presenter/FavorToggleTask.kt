/*
 * Flips the favourite state of the clicked question in QuestionSync, shows a toast saying which
 * way it went, and returns a SimpleLoadTask that redraws the button through the listener's
 * presenter.
 */
package cn.callalin.android.edu.core.question.common.presenter

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.sync.QuestionSync
import java.util.concurrent.Callable

internal class FavorToggleTask(private val listener: FavorClickListener) : Callable<SimpleLoadTask> {

    override fun call(): SimpleLoadTask {
        if (QuestionSync.isFavor(listener.code)) {
            QuestionSync.removeFavor(listener.code)
            ToastUtils.showToast("取消收藏")
        } else {
            QuestionSync.addFavor(listener.code)
            ToastUtils.showToast("已经收藏")
        }

        return SimpleLoadTask {
            listener.presenter.showCode(listener.code)
        }
    }
}
