/*
 * PageFragment fills this state and its MainLogic objects read it. The fragment sets the views in
 * onCreateView and indexData after each load, and it clears viewPager when the view is destroyed.
 */
package cn.callalin.android.edu.core.question.common

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.edu.core.question.QuestionIndexJsonData
import cn.callalin.android.edu.core.question.common.fragment.PageFragment
import cn.callalin.android.edu.core.question.common.logic.MainLogic

/**
 * What the logics of one question list share: its views, its questions and values kept across a
 * reload.
 */
class QuestionMainData(val fragment: PageFragment?) {
    var titleContainer: ViewGroup? = null
    var viewPager: ViewPager? = null
    var indexData: QuestionIndexJsonData? = null
    var lifeCycleState = LifeCycleState.CREATE
    val logics = ArrayList<MainLogic>()
    private val extras = HashMap<String, Any>()

    /**
     * This is empty rather than null before any questions are loaded, so questionCount is then 0.
     */
    val indexItems get() = indexData?.list.orEmpty()

    val questionCount get() = indexItems.size

    fun getExtra(key: String): Any? = extras[key]

    fun removeExtra(key: String) {
        extras.remove(key)
    }

    /**
     * Indexes share the extras map with every other key, and a later save under the same key
     * replaces the earlier value.
     */
    fun saveIndex(key: String, index: Int) {
        extras[key] = index
    }
}
