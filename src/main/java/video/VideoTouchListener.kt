package video

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Swipe gestures on a player: up and down on the left half change the brightness, on the right half
 * the volume, one step per 5% of the height; left and right seek, one step per 5% of the width.
 * A tap is left to the view.
 */
class VideoTouchListener(private val view: View, private val callback: GestureCallback) : View.OnTouchListener {

    interface GestureCallback {
        fun onBrightnessUp()
        fun onBrightnessDown()
        fun onVolumeUp()
        fun onVolumeDown()
        fun onSeekForward()
        fun onSeekBackward()
        fun onGestureEnd()
    }

    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    /** 0 none yet, 1 vertical, 2 horizontal. */
    private var direction = 0
    private val slop = 8 * view.resources.displayMetrics.density

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                lastY = event.y
                direction = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                if (direction == 0 && (abs(dx) > slop || abs(dy) > slop)) {
                    direction = if (abs(dy) > abs(dx)) 1 else 2
                }
                if (direction == 1 && abs(dy) >= view.height * 0.05f) {
                    val left = downX < view.width / 2
                    if (dy < 0) {
                        if (left) callback.onBrightnessUp() else callback.onVolumeUp()
                    } else {
                        if (left) callback.onBrightnessDown() else callback.onVolumeDown()
                    }
                    lastY = event.y
                } else if (direction == 2 && abs(dx) >= view.width * 0.05f) {
                    if (dx > 0) callback.onSeekForward() else callback.onSeekBackward()
                    lastX = event.x
                }
                return direction != 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = direction != 0
                direction = 0
                callback.onGestureEnd()
                return moved
            }
        }
        return false
    }
}
