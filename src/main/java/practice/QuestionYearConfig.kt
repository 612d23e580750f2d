package practice

import label.LabelListHelper

/**
 * The earliest question year the user practises: the exam start year of the preparation
 * settings, 0 (every year) when none is set.
 */
object QuestionYearConfig {
    @JvmStatic
    fun minYear(): Int = LabelListHelper.loadConfig()?.examStartYear ?: 0
}
