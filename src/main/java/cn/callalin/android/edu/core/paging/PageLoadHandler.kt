/*
 * Merges each loaded page into the controller's item list and posts the matching status updates,
 * then notifies the adapter that its data changed.
 */
package cn.callalin.android.edu.core.paging

import cn.callalin.android.edu.core.loader.simple.LoadType
import cn.callalin.android.edu.core.loader.simple.PageLoadCallback
import cn.callalin.android.edu.core.loader.simple.PageLoadResult

internal class PageLoadHandler(private val controller: PagedListController) : PageLoadCallback {
    override fun onDataLoaded(data: PageLoadResult) {
        controller.postRefresh()
        // A RELOAD clears the list first, while other types append: for example, 20 shown items
        // plus a 10-item page give 30.
        if (data.loadType == LoadType.RELOAD) {
            controller.items.clear()
        }
        controller.items.addAll(data.items)
        // Once markFinished has been called, every loaded page also posts an append.
        if (controller.finished) {
            controller.postAppend()
        }
        if (!data.hasMore) {
            controller.postNoMore()
        }
        // Called after the posts are queued, so the posted runnables run later on the handler.
        controller.adapter.notifyDataSetChanged()
    }
}
