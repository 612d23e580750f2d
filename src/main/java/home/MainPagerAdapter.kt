/*
 * Supplies the main screen's pager: a fixed list of tab titles and icons, plus the fragment
 * created for each position.
 */
package home

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.mine.MyFragment

/**
 * The four tabs of the main screen, in the order of MainActivity's TAB_* constants.
 */
class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * selectedIcon defaults to 0, and every tab below gives only a normal icon.
     */
    class TabItem(val title: String, @DrawableRes val normalIcon: Int, @DrawableRes val selectedIcon: Int = 0)

    private val tabs = listOf(
        TabItem("练习", R.drawable.selnotia__main_tab_icon),
        TabItem("课程", R.drawable.selnotia__main_tab_icon),
        TabItem("发现", R.drawable.selnotia__main_tab_icon),
        TabItem("我的", R.drawable.selnotia__main_tab_icon)
    )

    /**
     * Indexes the same list as getCount, so positions 0 to 3 are valid.
     */
    fun getTabItem(position: Int): TabItem = tabs[position]

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title

    /**
     * Every position past 2 yields MyFragment, so adding a tab means changing both this when and
     * the tabs list.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PracticeFragment()
        1 -> CourseHomeFragment()
        2 -> DiscoverFragment()
        else -> MyFragment()
    }
}
