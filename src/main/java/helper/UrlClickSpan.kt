/*
 * A clickable text span: a tap opens its url through WebLauncher, and the paint used for the
 * linked text is restyled.
 */
package helper

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.selnotia.app.android.R
import q1.WebLauncher

/**
 * Linked text in the app's blue, without underline, opening url.
 */
class UrlClickSpan(private val context: Context, private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebLauncher.open(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The colour is looked up from the context's resources each time the span's text is drawn.
        ds.color = ContextCompat.getColor(context, R.color.selnotia__blue)
        ds.isUnderlineText = false
    }
}
