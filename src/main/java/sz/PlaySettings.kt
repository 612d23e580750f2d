package sz

import helper.PrefHelper

/**
 * Whether playing a video on mobile data asks first.
 */
object PlaySettings {
    private const val KEY = "play_non_wifi_reminder"

    @JvmStatic
    fun isNonWifiReminderEnabled(): Boolean = PrefHelper.getBoolean(KEY, true)

    @JvmStatic
    fun setNonWifiReminderEnabled(enabled: Boolean) = PrefHelper.putBoolean(KEY, enabled)
}
