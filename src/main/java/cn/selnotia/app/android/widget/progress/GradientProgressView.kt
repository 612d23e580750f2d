/*
 * Keeps progress as an integer percent in 0..100 and draws a grey track plus a filled part. The
 * gradient spans only the filled width, so its whole colour range always shows. updateProgress
 * either sets the value at once or animates it, after cancelling any running animation so that
 * only one animator writes progress. Changing progressStyle just redraws.
 */
package cn.selnotia.app.android.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import progress.ProgressStyle

/**
 * A rounded bar filled from the left with a blue gradient to progress percent.
 */
class GradientProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFEDF0F5.toInt() }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var animator: ValueAnimator? = null

    var progress: Int = 0
        private set

    var progressStyle = ProgressStyle(0xFF7FB0FF.toInt(), 0xFF3D7EFF.toInt())
        set(value) {
            field = value
            invalidate()
        }

    fun updateProgress(progress: Int, animate: Boolean) {
        val target = progress.coerceIn(0, 100)
        animator?.cancel()
        if (animate) {
            // Starts from the value on screen, so an interrupted animation carries on from where
            // it stopped.
            animator = ValueAnimator.ofInt(this.progress, target).apply {
                addUpdateListener { this@GradientProgressView.progress = it.animatedValue as Int; invalidate() }
                start()
            }
        } else {
            this.progress = target
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, track)
        if (progress > 0) {
            // Example: width 300 and progress 40 fill to x=120. The fill keeps the full height, so
            // its ends stay rounded.
            rect.right = width * progress / 100f
            fill.shader = LinearGradient(0f, 0f, rect.right, 0f, progressStyle.startColor, progressStyle.endColor, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, fill)
        }
    }
}
