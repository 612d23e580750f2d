/*
 * Turns ViewPager scroll callbacks into one blended colour and passes it to an optional
 * ColorChangeListener, taking each page's colour from colorProvider. When the offset reaches 0,
 * the state is reset and the settled page's colour is reported. During a drag, the first two
 * non-zero offsets fix the direction and the target colour once. Each later callback reports an
 * ARGB mix between currentColor and nextColor. lastOffset, isForward and nextColor carry over
 * between callbacks and are cleared only at offset 0.
 */
package cn.callalin.android.edu.core.practice

import android.animation.ArgbEvaluator
import androidx.viewpager.widget.ViewPager
import kotlin.math.min

class ColorTransitionListener(private val colorProvider: ColorProvider) : ViewPager.OnPageChangeListener {

    private var currentColor: Int = PracticeDefaults.defaultColor()
    private var nextColor: Int? = null
    private val evaluator = ArgbEvaluator()
    private var lastOffset: Float? = null
    private var isForward: Boolean? = null
    private var listener: ColorChangeListener? = null

    fun setColorChangeListener(listener: ColorChangeListener?) {
        this.listener = listener
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0F) {
            lastOffset = null
            currentColor = nextColor ?: 0
            nextColor = null
            isForward = null
            currentColor = colorProvider.getColor(position)
            listener?.onColorChanged(currentColor)
        }
        // The scroll direction is decided from the first two non-zero offsets
        if (lastOffset == null || lastOffset == 0f) {
            lastOffset = positionOffset
        } else if (isForward == null && lastOffset != 0f) {
            // Offsets 0.2 then 0.3 give isForward true, so the target is the next page, clamped by
            // min to the last index.
            isForward = lastOffset!! <= positionOffset
            val newPosition = if (!isForward!!) {
                position
            } else {
                min(position + 1, colorProvider.getCount() - 1)
            }
            nextColor = colorProvider.getColor(newPosition)
        }
        isForward?.let {
            val realPosition = if (it) {
                position
            } else {
                position + 1
            }
            currentColor = colorProvider.getColor(realPosition)
        }
        val isForward = isForward
        if (nextColor != null && isForward != null) {
            // Forward at offset 0.25 moves 25% toward nextColor; backward at 0.25 uses fraction
            // 0.75.
            val fraction = if (isForward) {
                positionOffset
            } else {
                1 - positionOffset
            }
            val colorModel = ColorTransition(currentColor, nextColor!!, fraction)
            listener?.onColorChanged(evaluateColor(colorModel))
        }
    }

    /**
     * ArgbEvaluator interpolates each channel, alpha included, by fraction: 0 gives start and 1
     * gives end.
     */
    fun evaluateColor(colorModel: ColorTransition): Int {
        return evaluator.evaluate(colorModel.fraction, colorModel.start, colorModel.end) as Int
    }

    override fun onPageSelected(position: Int) {
    }
}
