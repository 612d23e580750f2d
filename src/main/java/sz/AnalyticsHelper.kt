package sz

import cn.callalin.android.core.utils.StatisticsUtils
import cn.selnotia.app.android.arch.ArchActivity
import m2.StatPage

/**
 * Usage events of the selnotia screens, named after the page they happen on when it is known.
 */
object AnalyticsHelper {

    @JvmStatic
    fun onEvent(event: String) = StatisticsUtils.onEvent("selnotia", event, null, 0)

    @JvmStatic
    fun onEvent(page: Any?, event: String) {
        val name = when (page) {
            is StatPage -> page.statName
            is ArchActivity -> page.getStatName()
            else -> null
        }
        StatisticsUtils.onEvent(name ?: "selnotia", event, null, 0)
    }
}
