/*
 * Main logic for the wrong-answer screen, following the favourites logic but keyed on
 * wrongRemoveKey. Creation builds a WrongIndexPresenter and, in reload state, restores the pager
 * to the index saved by the last removal. Each page selection binds a remove action that submits
 * WrongRemoveTask and also refreshes the favourite button in the title for the question shown.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.os.Bundle
import android.widget.TextView
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.edu.core.question.common.LifeCycleState
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.fragment.PageFragment
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.question.exercise.RemoveKeys
import cn.callalin.android.edu.core.util.TaskExecutor
import cn.callalin.android.edu.lib.R

/**
 * 错题逻辑
 */
class WrongIndexTitleLogic : MainLogic() {
    private var presenter: WrongIndexPresenter? = null

    override fun onPageSelected(pageData: PageData, pageFragment: PageFragment) {
        super.onPageSelected(pageData, pageFragment)
        presenter?.bind(pageData) {
            TaskExecutor.getInstance().submit(WrongRemoveTask(this, pageData))
        }
        val code = pageData.item?.code ?: ""
        // A fresh FavorButtonPresenter per selection shows the favourite state of the current
        // code; if the title has no favor view, nothing happens.
        mainData?.titleContainer?.findViewById<TextView>(R.id.favor)?.also {
            FavorButtonPresenter(it).showCode(code)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        mainData?.titleContainer?.also {
            presenter = WrongIndexPresenter(it)
        }

        if (mainData?.lifeCycleState == LifeCycleState.RELOAD) {
            // Same guards as the favourites screen: an absent extra gives -1, and an index at or
            // past questionCount leaves both the pager and the extra unchanged.
            val index: Int = (mainData?.getExtra(RemoveKeys.wrongRemoveKey) as? Int) ?: -1
            LogUtils.d("FillBackDebug", "上次移除的位置:$index")
            if (index < 0) {
                return
            }
            if (index >= (mainData?.questionCount ?: 0)) {
                return
            }
            mainData?.viewPager?.setCurrentItem(index, false)
            // The extra is cleared only after a jump, so one removal restores the position once.
            mainData?.removeExtra(RemoveKeys.wrongRemoveKey)
        }
    }
}
