/*
 * Draws count dots in a centred horizontal row, one colour for the dot at curIndex and another for
 * the rest. Each setter calls invalidate, so the view redraws after any change.
 */
package cn.callalin.android.edu.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.callalin.android.core.utils.DimenUtils

/** The steps of a choice as dots; the current one is filled. */
class StepIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var curIndex = 0

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }

    fun setCurIndex(curIndex: Int) {
        this.curIndex = curIndex
        invalidate()
    }

    fun getCurIndex() = curIndex

    override fun onDraw(canvas: Canvas) {
        val radius = DimenUtils.dip2px(4f).toFloat()
        val gap = radius * 4
        // Centres the row. With a 4dp radius the gap is 16dp, so for three dots the first centre
        // sits 16dp left of the middle and the dots are 16dp apart. A count of 0 draws nothing.
        var x = (width - gap * (count - 1)) / 2f
        for (i in 0 until count) {
            // A curIndex outside 0 until count leaves every dot in the plain colour.
            paint.color = if (i == curIndex) 0xFF2D7BF4.toInt() else 0xFFD8DCE3.toInt()
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += gap
        }
    }
}
