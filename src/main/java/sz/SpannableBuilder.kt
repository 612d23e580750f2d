/*
 * Extends SpannableStringBuilder so that appends chain and return this type.
 */
package sz

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Builds a text piece by piece, each piece with its own spans.
 */
class SpannableBuilder : SpannableStringBuilder() {

    fun append(text: CharSequence, vararg spans: Any): SpannableBuilder {
        // The start is taken before the append, so each span covers just the new piece;
        // exclusive-exclusive keeps text inserted at its edges out of the span.
        val start = length
        super.append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    override fun append(text: CharSequence?): SpannableBuilder {
        super.append(text)
        return this
    }

    fun appendWithColor(text: CharSequence, context: Context, @ColorRes color: Int): SpannableBuilder =
        append(text, ForegroundColorSpan(ContextCompat.getColor(context, color)))
}
