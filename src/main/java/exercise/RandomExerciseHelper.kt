package exercise

import android.content.Context
import cn.callalin.android.core.utils.PreferenceUtils

/**
 * Settings of the random and wrong-question practices: how many questions one round holds, and
 * whether the random practice's tip was shown.
 */
object RandomExerciseHelper {
    private const val PREF = "selnotia_random_exercise"
    private const val DEFAULT_COUNT = 20

    @JvmStatic
    fun getQuestionCount(context: Context): Int = PreferenceUtils.getInt2(PREF, "question_count", DEFAULT_COUNT)

    @JvmStatic
    fun hasShownTip(context: Context): Boolean = PreferenceUtils.getBoolean2(PREF, "tip_shown", false)

    @JvmStatic
    fun markShownTip(context: Context) = PreferenceUtils.putBoolean(PREF, "tip_shown", true)
}
