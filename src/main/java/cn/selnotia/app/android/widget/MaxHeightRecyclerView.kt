/*
 * Caps the height that the parent offers before RecyclerView measures, so the list wraps its rows
 * but stays within maxHeight.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that grows with its rows up to maxHeight (360dp unless set), then scrolls.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = (360 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = MeasureSpec.getMode(heightSpec)
        val size = MeasureSpec.getSize(heightSpec)
        // With a maxHeight of 900px, EXACTLY 600 stays exact and EXACTLY 1200 becomes AT_MOST 900.
        // UNSPECIFIED also becomes AT_MOST 900, while AT_MOST 500 stays AT_MOST 500.
        val spec = when {
            mode == MeasureSpec.EXACTLY && size <= maxHeight -> heightSpec
            mode == MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, spec)
    }
}
