/*
 * On each page selection it logs an analytics event named from the adapter's page title, clears
 * manage mode and records the new tab in the activity.
 */
package cn.selnotia.app.android.course

import androidx.viewpager.widget.ViewPager
import cn.selnotia.app.android.databinding.SelnotiaDownloadManagerActivityBinding
import sz.AnalyticsHelper

internal class PageChangeListener(
    private val binding: SelnotiaDownloadManagerActivityBinding,
    private val activity: DownloadManagerActivity,
) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        val pagerAdapter = binding.pager.adapter as? DownloadManagerActivity.DownloadPagerAdapter
        val title = pagerAdapter?.getPageTitle(position)
        AnalyticsHelper.onEvent(activity, "${title}tab展现")
        // This has to run before setCurrentTab, because toggleManageMode acts on currentTab and so
        // clears the tab being left.
        activity.toggleManageMode(false)
        activity.setCurrentTab(position)
    }

    override fun onPageScrollStateChanged(p0: Int) = Unit

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) = Unit
}
