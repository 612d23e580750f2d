package cn.callalin.android.edu.core.practice.model

import cn.callalin.android.edu.core.practice.PracticeDefaults
import cn.callalin.android.edu.core.practice.PracticeProgress

/**
 * The practice home's background: each course page's colour now, and whether it is white.
 */
class HomeBgColorDataModel {
    var whiteModel = false
    val fragmentStateMap = HashMap<Int, ColorModel>()

    /** The colour of the course page shown. */
    fun getHeaderModel(): ColorModel? = fragmentStateMap[PracticeProgress.currentIndex]

    fun getPageColor(): Int = getHeaderModel()?.mColor ?: PracticeDefaults.defaultColor()
}
