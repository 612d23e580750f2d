/*
 * Builds a title container above a ViewPager, then reads the question index through indexSource
 * and hands the result to the attached MainLogic objects. After each load the pager gets a new
 * adapter, each logic gets onViewCreated, and the current page is announced through
 * onPageSelected. Later swipes announce pages the same way. A logic added after a load misses that
 * load's onViewCreated. When the task returned by reload is run, it marks the shared state RELOAD
 * and follows the same load path.
 */
package cn.callalin.android.edu.core.question.common.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.QuestionIndexJsonData
import cn.callalin.android.edu.core.question.common.LifeCycleState
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.QuestionMainData
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.util.TaskExecutor
import java.util.concurrent.Callable

/**
 * A question list: a title bar the logics fill and one page a question. indexSource gives the
 * questions on a worker thread.
 */
open class PageFragment : Fragment() {
    /**
     * This is created with the fragment, so it and its logics outlive a destroyed and recreated
     * view.
     */
    val mainData = QuestionMainData(this)
    var indexSource: Callable<QuestionIndexJsonData>? = null

    fun addLogic(logic: MainLogic) {
        // The logic is linked to the shared state before it is listed, so it never gets a callback
        // without mainData.
        logic.mainData = mainData
        mainData.logics.add(logic)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val title = FrameLayout(inflater.context)
        // A generated id lets the view system save and restore the pager's state.
        val pager = ViewPager(inflater.context).apply { id = View.generateViewId() }
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Height 0 with weight 1 lets the pager fill the space the title bar leaves.
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        mainData.titleContainer = title
        mainData.viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectPage(position)
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only once the view exists, because the result goes into the pager.
        load(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a load finishing after this finds no pager and drops its result.
        mainData.viewPager = null
        mainData.logics.forEach { it.onDestroyView() }
    }

    /** Reads the questions again; the logics see LifeCycleState.RELOAD. */
    fun reload(): SimpleLoadTask = SimpleLoadTask {
        mainData.lifeCycleState = LifeCycleState.RELOAD
        load(null)
    }

    private fun load(savedInstanceState: Bundle?) {
        // With no indexSource nothing is loaded, and the pager stays without an adapter.
        val source = indexSource ?: return
        TaskExecutor.getInstance().submit(Callable {
            // If this throws, the load ends before indexData or the adapter is touched.
            val data = source.call()
            SimpleLoadTask {
                // The pager is checked again, because the view may have been destroyed while the
                // index was read.
                val pager = mainData.viewPager ?: return@SimpleLoadTask
                mainData.indexData = data
                // A new adapter on each load makes the pager build every page again from the new
                // indexData.
                pager.adapter = PagesAdapter(mainData)
                mainData.logics.forEach { it.onViewCreated(savedInstanceState) }
                // The listener fires only when the page changes, so the page shown after loading
                // is announced here.
                selectPage(pager.currentItem)
            }
        })
    }

    private fun selectPage(position: Int) {
        // A position outside the list, such as 0 on an empty list, is ignored.
        val item = mainData.indexItems.getOrNull(position) ?: return
        // A new PageData is made for each selection, so its answer and status start as null.
        val pageData = PageData(position, item, mainData)
        mainData.logics.forEach { it.onPageSelected(pageData, this) }
    }

    private class PagesAdapter(private val mainData: QuestionMainData) : PagerAdapter() {
        override fun getCount() = mainData.questionCount

        override fun isViewFromObject(view: View, any: Any) = view === any

        /**
         * POSITION_NONE makes the pager drop and rebuild its pages instead of reusing them.
         */
        override fun getItemPosition(any: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = mainData.indexItems[position]
            val page = TextView(container.context).apply {
                gravity = Gravity.CENTER
                // For example, chapterName Algebra with code Q1 shows as two lines: Algebra, then
                // Q1.
                text = "${item.chapterName}\n${item.code}"
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }
}
