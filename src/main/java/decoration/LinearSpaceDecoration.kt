package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.DimenUtils

/**
 * A gap of spaceDp above every row but those of the first line and, withEdges, above the first
 * line and below the last too; with more than one column, half a gap beside each cell.
 */
class LinearSpaceDecoration(spaceDp: Int, private val columns: Int) : RecyclerView.ItemDecoration() {
    private val space = DimenUtils.dip2px(spaceDp.toFloat())
    private var edges = false

    fun withEdges(edges: Boolean): LinearSpaceDecoration = apply { this.edges = edges }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.top = if (position >= columns || edges) space else 0
        outRect.bottom = if (edges && position >= (count - 1) / columns * columns) space else 0
        if (columns > 1) {
            outRect.left = space / 2
            outRect.right = space / 2
        }
    }
}
