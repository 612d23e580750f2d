/*
 * Supplies the tab strip of the practice home, with one title per page of the course adapter and a
 * line under the selected title. The title and indicator colours are picked from the fragment's
 * white mode when each view is built. Tapping a title moves the fragment's pager to that index.
 */
package cn.callalin.android.edu.core.practice

import android.content.Context
import android.graphics.Color
import cn.callalin.android.core.utils.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The course tabs: white on the coloured header, dark on a white one. */
class NavigatorAdapter(private val fragment: PracticeHomeFragment, private val adapter: CourseFragmentAdapter) : CommonNavigatorAdapter() {
    override fun getCount() = adapter.count

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
        text = adapter.getPageTitle(index)
        setPadding(DimenUtils.dip2px(12f), 0, DimenUtils.dip2px(12f), 0)
        // Colours are read once, when the view is created, so a later mode change shows only on
        // views built after it.
        normalColor = if (fragment.isWhiteModel()) Color.parseColor("#A0A0A0") else Color.parseColor("#CCFFFFFF")
        selectedColor = if (fragment.isWhiteModel()) Color.parseColor("#4B5059") else Color.WHITE
        // When the fragment has no pager, the tap does nothing.
        setOnClickListener { fragment.viewPager?.currentItem = index }
    }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
        // MODE_WRAP_CONTENT makes the line as wide as the title text, not the whole tab.
        mode = LinePagerIndicator.MODE_WRAP_CONTENT
        lineHeight = DimenUtils.dip2px(3f).toFloat()
        roundRadius = DimenUtils.dip2px(2f).toFloat()
        setColors(if (fragment.isWhiteModel()) Color.parseColor("#4B5059") else Color.WHITE)
    }
}
