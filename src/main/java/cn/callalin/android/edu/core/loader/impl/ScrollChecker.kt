package cn.callalin.android.edu.core.loader.impl

import androidx.recyclerview.widget.RecyclerView

class ScrollChecker {
    /** The list cannot scroll further down. */
    fun isScrolledToEnd(recyclerView: RecyclerView) = !recyclerView.canScrollVertically(1)
}
