/*
 * Reads the page count and the current item from the attached ViewPager at each draw, and redraws
 * when a page is selected. Nothing is drawn before setViewPager or while the pager has no adapter.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot a page of a ViewPager, the current one filled.
 */
class SelnotiaCirclePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private var pager: ViewPager? = null

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((radius * 4).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: return
        val step = radius * 4
        // Centres the row. Dots sit four radii apart, so with a radius of 6px and 3 pages the
        // first centre is at (width-48)/2 and the last at (width+48)/2.
        var x = (width - step * (count - 1)) / 2
        for (i in 0 until count) {
            paint.color = if (i == pager?.currentItem) 0xFF3D7EFF.toInt() else 0xFFC4C8CF.toInt()
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
