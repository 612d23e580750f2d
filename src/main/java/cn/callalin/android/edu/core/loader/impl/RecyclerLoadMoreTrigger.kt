/*
 * Keeps the footer row of a paged list in step with the load state. Each LoadMoreController event
 * removes any footer, appends the loading row, the no-more row or nothing to the controller's
 * items, and then refreshes the adapter. Refresh and append both leave the list with no footer.
 */
package cn.callalin.android.edu.core.loader.impl

import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.edu.core.model.CommonTitleModel
import cn.callalin.android.edu.core.model.LoadingModel
import cn.callalin.android.edu.core.paging.LoadMoreController
import cn.callalin.android.edu.core.paging.PagedListController
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Shows a loading row at the list's end while a page is fetched, and a last row once there is
 * no more.
 */
class RecyclerLoadMoreTrigger(
    private val recyclerView: RecyclerView,
    private val adapter: MultiTypeAdapter,
    private val controller: PagedListController
) : LoadMoreController {
    private val loading = LoadingModel()
    private val noMore = CommonTitleModel(NO_MORE)

    override fun onRefresh() = setFooter(null)

    override fun onFetchMore() = setFooter(loading)

    override fun onAppend() = setFooter(null)

    override fun onNoMore() = setFooter(noMore)

    private fun setFooter(footer: Any?) {
        // Both footers are removed first, so at most one footer ends the list whatever the
        // previous state was.
        controller.items.remove(loading)
        controller.items.remove(noMore)
        // An empty list gets no footer, so a load that yields nothing shows no lone loading or
        // no-more row.
        if (footer != null && controller.items.isNotEmpty()) controller.items.add(footer)
        // The notify is skipped while the RecyclerView is computing layout, where it would throw.
        // The items still change and appear on the next notify.
        if (!recyclerView.isComputingLayout) adapter.notifyDataSetChanged()
    }

    companion object {
        const val NO_MORE = "没有更多了"
    }
}
