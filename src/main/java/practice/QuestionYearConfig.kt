package practice

import cn.callalin.android.saturn.owners.home.config.RemoteConfig

/**
 * The earliest year of the questions practised, a remote switch (question_min_year); 0, every
 * year, when the server sets none.
 */
object QuestionYearConfig {
    @JvmStatic
    fun minYear(): Int = RemoteConfig.getInstance().getInt("question_min_year", 0)
}
