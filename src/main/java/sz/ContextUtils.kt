package sz

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.selectcity.Area
import livedata.PlayResultState
import q1.WebLauncher
import java.net.URLEncoder

/**
 * Small helpers the selnotia screens share: starting screens, sizes, formatting.
 */
object ContextUtils {

    /**
     * Starts the screen; from a context that is no activity it gets a new task. A screen the
     * system cannot find is skipped.
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun dp(dp: Int): Int = DimenUtils.dip2px(dp.toFloat())

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orDefault(value: Boolean?, default: Boolean): Boolean = value ?: default

    /**
     * part / whole, 0 when the whole is not positive.
     */
    @JvmStatic
    fun ratio(part: Long, whole: Long): Double = if (whole <= 0) 0.0 else part.toDouble() / whole

    /**
     * 9999 stays as it is; from 10000 on it is counted in 万 with one decimal: 12345 gives 1.2万.
     */
    @JvmStatic
    fun formatCount(count: Long): String =
        if (count < 10000) count.toString() else String.format("%.1f万", count / 10000.0)

    @JvmStatic
    fun formatArea(area: Area): String =
        listOfNotNull(area.provinceName, area.cityName, area.areaName).distinct().joinToString(" ")

    /**
     * "a=1&b=x" from the map, values URL-encoded.
     */
    @JvmStatic
    fun toQueryString(params: Map<String, Any>): String =
        params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }

    @JvmStatic
    fun openUrl(url: String) {
        WebLauncher.open(url)
    }

    /**
     * The store page of this app.
     */
    @JvmStatic
    fun openAppComment() {
        val context = CallalinConfig.getContext()
        startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (!startActivity(context, intent)) {
            startActivity(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
        }
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The server's message for a refused call, else the network error.
     */
    @JvmStatic
    fun showError(state: PlayResultState?) {
        val message = (state as? PlayResultState.ErrorState)?.message
        if (!message.isNullOrEmpty()) {
            ToastUtils.showToast(message)
        } else {
            ToastUtils.showToast(cn.selnotia.app.android.R.string.selnotia__net_error)
        }
    }
}

fun Context.startSafe(intent: Intent): Boolean = ContextUtils.startActivity(this, intent)

fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

fun dp(dp: Int): Int = ContextUtils.dp(dp)

/**
 * A price without a zero fraction: 99.0 gives "99", 99.5 gives "99.5".
 */
fun Double.toSimpleString(): String = java.math.BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()

fun Int.dpToPx(): Int = ContextUtils.dp(this)
