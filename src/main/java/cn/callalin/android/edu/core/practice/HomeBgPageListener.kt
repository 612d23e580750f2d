/*
 * Follows a pager's scrolls for one CourseFragment and writes that fragment's background colour
 * into the shared HomeBgColorDataModel. It then sets the model back on colorData so its observers
 * redraw. In colour mode it blends the current and next page colours by the scroll offset; in
 * white mode it stores ColorModel(-1). Only a fragment that is visible to the user changes the
 * model's whiteModel flag. Every instance writes its own slot in fragmentStateMap, keyed by the
 * fragment's position. Page selection is forwarded to the fragment.
 */
package cn.callalin.android.edu.core.practice

import androidx.viewpager.widget.ViewPager
import cn.callalin.android.edu.core.practice.model.ColorModel
import cn.callalin.android.edu.core.practice.model.HomeBgColorDataModel

class HomeBgPageListener(private val courseFragment: CourseFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val colorModel = courseFragment.getColorViewModel()?.colorData?.value
        val homeBgColor = colorModel as? HomeBgColorDataModel
        if (homeBgColor != null) {
            val colorList = courseFragment.getColorProvider()
            if (colorList != null) {
                val colorFrom = ColorModel(colorList.getColor(position))
                // At offset 0 the next page is not read, so the last page never asks for position
                // + 1.
                val colorTo = if (positionOffset > 0f) ColorModel(colorList.getColor(position + 1)) else colorFrom
                if (!courseFragment.isWhiteModel()) {
                    // 渐变背景
                    val currentColor = colorFrom.mixColorModel(colorTo, positionOffset)
                    if (courseFragment.isVisibleToUser()) {
                        homeBgColor.whiteModel = false
                    }
                    homeBgColor.fragmentStateMap[courseFragment.getPosition()] = currentColor
                } else {
                    // 白色背景
                    if (courseFragment.isVisibleToUser()) {
                        homeBgColor.whiteModel = true
                    }
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                    homeBgColor.fragmentStateMap[courseFragment.getPosition()] = ColorModel(-1)
                }
                // Setting the same object back as value still notifies observers, such as the
                // observer PracticeHomeFragment registers.
                courseFragment.getColorViewModel()?.colorData?.let {
                    it.value = homeBgColor
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        courseFragment.notifyPageSelected(position)
    }
}
