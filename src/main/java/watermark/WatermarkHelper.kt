/*
 * Adds one translucent white text view with the given text to the top-end corner of a player
 * view's overlay frame. The view carries a tag, so attaching again to the same player view adds
 * nothing.
 */
package watermark

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A faint line of text (the viewer's name or id) laid over a video.
 */
class WatermarkHelper(private val text: CharSequence) {

    fun attach(view: PlayerView) {
        // Without an overlay frame, nothing is drawn.
        val overlay = view.overlayFrameLayout ?: return
        if (overlay.findViewWithTag<TextView>(TAG) != null) {
            return
        }
        overlay.addView(TextView(view.context).apply {
            tag = TAG
            this.text = this@WatermarkHelper.text
            setTextColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF))
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }

    companion object {
        private const val TAG = "watermark"
    }
}
