/*
 * On each timer tick, hands SimpleLoadTask a block that refreshes the CourseFragment currently
 * shown by the fragment's pager, doing nothing if anything along the way is missing.
 */
package cn.callalin.android.edu.core.practice

import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import java.util.TimerTask

// Periodically refreshes the course page that is currently shown
class BannerRefreshTask(private val fragment: PracticeHomeFragment) : TimerTask() {
    override fun run() {
        SimpleLoadTask {
            val pager = this.fragment.viewPager
            if (pager != null) {
                val adapter = pager.adapter
                // With a FragmentStatePagerAdapter, this returns the page already held for that
                // index.
                val currentFragment = adapter?.instantiateItem(pager, pager.currentItem) as? CourseFragment
                currentFragment?.refresh()
            }
        }
    }
}
