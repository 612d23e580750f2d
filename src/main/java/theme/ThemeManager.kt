package theme

import android.app.Activity
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.utils.PreferenceUtils
import cn.selnotia.app.android.R

/**
 * Day or night colours of the answer screens; the choice is kept and every attached screen
 * hears when it changes.
 */
object ThemeManager {
    private const val PREF = "selnotia_answer_setting"
    private val changed = MutableLiveData<Boolean>()

    /** Makes sure the screen hears the current theme once it starts observing. */
    @JvmStatic
    fun attach(activity: Activity) {
        if (changed.value == null) changed.value = isNightMode()
    }

    @JvmStatic
    fun themeChanged(): LiveData<Boolean> = changed

    @JvmStatic
    fun isNightMode(): Boolean = PreferenceUtils.getBoolean2(PREF, "night_mode", false)

    @JvmStatic
    fun setNightMode(night: Boolean) {
        PreferenceUtils.putBoolean(PREF, "night_mode", night)
        changed.value = night
    }

    @JvmStatic
    fun backgroundColor(): Int = if (isNightMode()) Color.parseColor("#1E1F23") else Color.WHITE

    @JvmStatic
    fun textColor(): Int = if (isNightMode()) Color.parseColor("#B0B3B8") else Color.parseColor("#212121")

    @JvmStatic
    fun dividerColor(): Int = if (isNightMode()) Color.parseColor("#33363C") else Color.parseColor("#E5E5E5")

    @JvmStatic
    fun backIcon(): Int = if (isNightMode()) R.drawable.selnotia__ic_back_white else R.drawable.selnotia__ic_back

    @JvmStatic
    fun settingIcon(): Int = if (isNightMode()) R.drawable.selnotia__ic_answer_setting_white else R.drawable.selnotia__ic_answer_setting
}
