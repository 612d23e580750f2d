/*
 * Asks the controller to load more on any scroll-state change, but only while isLoading is false
 * and the list is scrolled to its end.
 */
package cn.callalin.android.edu.core.paging

import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener(private val controller: PagedListController) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!controller.isLoading && controller.scrollChecker.isScrolledToEnd(recyclerView)) {
            controller.loadMore()
        }
    }
}
