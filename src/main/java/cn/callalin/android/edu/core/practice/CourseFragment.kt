/*
 * Shows one course as a three-page ViewPager whose pages are built in code and coloured from the
 * fragment's own ColorProvider answers. The owner sets the position and course before the view is
 * made, and position shifts which default colours the pages take. The pager's turns go to a
 * HomeBgPageListener. notifyPageSelected records the page that refresh steps forward from,
 * wrapping back to the first page.
 */
package cn.callalin.android.edu.core.practice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo
import cn.callalin.android.edu.core.practice.viewmodel.HomeColorViewModel

/**
 * One course of the practice home: a banner whose pages carry the course's colours; the header
 * follows the banner as it turns.
 */
class CourseFragment : Fragment(), ColorProvider {
    /**
     * The course's index on the home, used as the offset into the default colours.
     */
    private var position = 0
    private var courseInfo: LocalCourseInfo? = null
    private var banner: ViewPager? = null
    /**
     * The last page reported through notifyPageSelected; it stays 0 until a report comes.
     */
    private var selectedBanner = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getPosition() = position

    fun setCourseInfo(courseInfo: LocalCourseInfo) {
        this.courseInfo = courseInfo
    }

    fun getColorViewModel(): HomeColorViewModel? =
        activity?.let { ViewModelProvider(it).get(HomeColorViewModel::class.java) }

    fun getColorProvider(): ColorProvider? = this

    fun isWhiteModel() = false

    fun isVisibleToUser() = userVisibleHint

    fun notifyPageSelected(position: Int) {
        selectedBanner = position
    }

    /** Turns the banner to its next page. */
    fun refresh() {
        val pager = banner ?: return
        // For example, from page 2 it goes to (2+1)%3 = 0, the first page. With no view it does
        // nothing.
        pager.currentItem = (selectedBanner + 1) % BANNER_COUNT
    }

    /**
     * % binds tighter than +, so the index is this.position plus (position mod 3). For course 2,
     * page 1 takes colorAt(3).
     */
    override fun getColor(position: Int) = PracticeDefaults.colorAt(this.position + position % BANNER_COUNT)

    override fun getCount() = BANNER_COUNT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each pager gets its own generated id, because a view needs an id to save and restore its
        // state.
        val pager = ViewPager(inflater.context).apply { id = View.generateViewId() }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = BANNER_COUNT

            // Each page is its TextView itself, so identity ties a view to its page object.
            override fun isViewFromObject(view: View, any: Any) = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = TextView(container.context).apply {
                    gravity = Gravity.CENTER
                    textSize = 18f
                    setTextColor(0xFFFFFFFF.toInt())
                    setBackgroundColor(getColor(position))
                    // A null course leaves the page without text.
                    text = courseInfo?.name
                }
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        pager.addOnPageChangeListener(HomeBgPageListener(this))
        banner = pager
        return pager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager reference is dropped so refresh does nothing while there is no view, and the
        // old view is not held.
        banner = null
    }

    companion object {
        private const val BANNER_COUNT = 3
    }
}
