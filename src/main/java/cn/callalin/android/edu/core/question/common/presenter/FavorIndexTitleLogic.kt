/*
 * Main logic for the favourites screen. On view creation it builds a FavorIndexPresenter in the
 * title container and, when the screen is in reload state, moves the pager back to the index a
 * removal saved. On every page selection it rebinds the presenter with a remove action that
 * submits RemoveFavorTask.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.os.Bundle
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.edu.core.question.common.LifeCycleState
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.fragment.PageFragment
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.question.exercise.RemoveKeys
import cn.callalin.android.edu.core.util.TaskExecutor

/**
 * 收藏题目
 */
class FavorIndexTitleLogic : MainLogic() {
    private var presenter: FavorIndexPresenter? = null

    override fun onPageSelected(pageData: PageData, pageFragment: PageFragment) {
        super.onPageSelected(pageData, pageFragment)
        // presenter stays null when the title container was missing, so nothing is bound then.
        presenter?.bind(pageData) {
            TaskExecutor.getInstance().submit(RemoveFavorTask(this, pageData))
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        mainData?.titleContainer?.also {
            presenter = FavorIndexPresenter(it)
        }

        if (mainData?.lifeCycleState == LifeCycleState.RELOAD) {
            // A missing or non-Int extra becomes -1, which the next check rejects.
            val index: Int = (mainData?.getExtra(RemoveKeys.favorRemoveKey) as? Int) ?: -1
            LogUtils.d("FillBackDebug", "上次移除的位置:$index")
            if (index < 0) {
                return
            }
            // Guards against the shrunken list, e.g. removing the last of 5 saves 4 but only 4
            // remain, so the pager stays put and the extra is kept.
            if (index >= (mainData?.questionCount ?: 0)) {
                return
            }
            // Passing false jumps without animation.
            mainData?.viewPager?.setCurrentItem(index, false)
            mainData?.removeExtra(RemoveKeys.favorRemoveKey)
        }
    }
}
