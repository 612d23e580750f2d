/*
 * Formats an epoch-millisecond time with a SimpleDateFormat pattern in Locale.CHINA, using a new
 * formatter on each call.
 */
package cn.callalin.android.edu.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    @JvmStatic
    fun format(pattern: String, time: Long): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
}
