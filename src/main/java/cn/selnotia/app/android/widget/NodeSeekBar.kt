/*
 * Draws a line through nodeCount evenly spaced nodes, inset 12dp inside the padding, with the
 * handle over the node at position. A touch moves the handle to the node nearest the finger, but
 * the listener hears the node only when the finger lifts. position starts at 1, and
 * setHandlePosition clamps any value into 0..nodeCount-1 without telling the listener.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A bar with nodeCount stops (six by default) and a handle that snaps to the nearest one; the
 * listener hears the stop chosen.
 */
class NodeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface SizeChangeListener {
        fun onSizeChanged(size: Int)
    }

    private val nodeCount = 6
    private val density = resources.displayMetrics.density
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFC4C8CF.toInt(); strokeWidth = 2 * density }
    private val handle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3D7EFF.toInt() }
    private var listener: SizeChangeListener? = null
    var position = 1
        private set

    fun setOnSeekBarChangedListener(listener: SizeChangeListener) {
        this.listener = listener
    }

    fun setHandlePosition(position: Int) {
        this.position = position.coerceIn(0, nodeCount - 1)
        invalidate()
    }

    /**
     * Example: width 1000px, no padding and density 2 give a span of 1000-48=952. Node 0 then sits
     * at 24 and node 5 at 976.
     */
    private fun x(node: Int): Float = paddingLeft + 12 * density + node * (width - paddingLeft - paddingRight - 24 * density) / (nodeCount - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((32 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(x(0), y, x(nodeCount - 1), y, line)
        for (i in 0 until nodeCount) canvas.drawCircle(x(i), y, 3 * density, line)
        canvas.drawCircle(x(position), y, 10 * density, handle)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val step = (width - paddingLeft - paddingRight - 24 * density) / (nodeCount - 1)
        // Rounding picks the nearer node. With a step of 190.4, x=124 gives 0.53, which rounds to
        // node 1. Points beyond the bar clamp to the end nodes.
        val node = ((event.x - x(0)) / step).roundToInt().coerceIn(0, nodeCount - 1)
        if (node != position) {
            setHandlePosition(node)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.onSizeChanged(position)
        }
        return true
    }
}
