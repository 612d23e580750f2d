/*
 * Sets each cell's offsets from its span index and span size within a GridLayoutManager. Under any
 * other layout manager the offsets are left unchanged.
 */
package sz

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of space pixels between the cells of a grid; rows the edge predicate names (a header)
 * get none.
 */
class GridSpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    fun interface EdgePredicate {
        fun isEdge(child: Int, spanIndex: Int): Boolean
    }

    private var edgePredicate: EdgePredicate? = null

    fun setEdgePredicate(predicate: EdgePredicate) {
        edgePredicate = predicate
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        // An item is skipped only when the predicate names it and it also spans the whole row.
        if (edgePredicate?.isEdge(position, lp.spanIndex) == true && lp.spanSize == manager.spanCount) {
            return
        }
        val spans = manager.spanCount
        val column = lp.spanIndex
        // With 3 spans and space 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30.
        // Each gap between cells then sums to 30, and each outer edge is 30.
        outRect.left = space - column * space / spans
        outRect.right = (column + lp.spanSize) * space / spans
        outRect.bottom = space
    }
}
