package sz

import helper.PrefHelper

/**
 * Whether downloading on mobile data asks first.
 */
object DownloadSettings {
    private const val KEY = "download_non_wifi_reminder"

    @JvmStatic
    fun shouldPromptNonWifi(): Boolean = PrefHelper.getBoolean(KEY, true)

    @JvmStatic
    fun setPromptNonWifi(enabled: Boolean) = PrefHelper.putBoolean(KEY, enabled)
}
