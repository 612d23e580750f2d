/*
 * Supplies one CourseFragment per entry of courseList to a ViewPager and uses the entry's name as
 * the page title; a null list gives zero pages. Each page gets its index and course info when it
 * is created.
 */
package cn.callalin.android.edu.core.practice

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo

class CourseFragmentAdapter(fm: FragmentManager, private var courseList: List<LocalCourseInfo>?) : FragmentStatePagerAdapter(fm) {

    private var listener: ColorChangeListener? = null

    fun setColorChangeListener(listener: ColorChangeListener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return courseList?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return courseList?.get(position)?.name
    }

    override fun getItem(position: Int): CourseFragment {
        val fragment = CourseFragment()
        fragment.setPosition(position)
        // getCount is 0 when courseList is null, so the pager requests no items in that case.
        fragment.setCourseInfo(courseList!![position])
        return fragment
    }
}
