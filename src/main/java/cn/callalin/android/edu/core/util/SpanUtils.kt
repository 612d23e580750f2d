/*
 * Joins pieces of text into one CharSequence, each piece with its own size in dp and its own
 * colour.
 */
package cn.callalin.android.edu.core.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

object SpanUtils {
    @JvmStatic
    fun concat(vararg infos: TextSpanInfo): CharSequence {
        val builder = SpannableStringBuilder()
        for (info in infos) {
            // Each piece's spans cover only the text just appended: for "ab" then "c" they run 0–2
            // and 2–3.
            val start = builder.length
            builder.append(info.text)
            builder.setSpan(AbsoluteSizeSpan(info.sizeDp, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
            builder.setSpan(ForegroundColorSpan(Color.parseColor(info.color)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
