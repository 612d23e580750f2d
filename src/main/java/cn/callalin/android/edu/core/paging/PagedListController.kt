/*
 * Connects a RecyclerView and its MultiTypeAdapter to the paging loader. The init block gives the
 * adapter this items list and registers a scroll listener plus page-load, page-event and
 * fetch-more callbacks that call back into this controller. The post methods schedule state
 * runnables through HandlerUtils.
 */
package cn.callalin.android.edu.core.paging

import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.edu.core.loader.impl.RecyclerLoadMoreTrigger
import cn.callalin.android.edu.core.loader.impl.ScrollChecker
import cn.callalin.android.edu.core.loader.simple.PagedLoader
import me.drakeet.multitype.MultiTypeAdapter

open class PagedListController(
        recyclerView: RecyclerView,
        multiTypeAdapter: MultiTypeAdapter,
        val items: ArrayList<Any>
) : PagedLoader() {
    val adapter: MultiTypeAdapter = multiTypeAdapter
    val loadMoreController: LoadMoreController =
            RecyclerLoadMoreTrigger(recyclerView, adapter, this)
    val scrollChecker: ScrollChecker = ScrollChecker()

    /**
     * Set to true only through markFinished and never reset in this class.
     */
    internal var finished = false
        private set

    // When posting is disabled, every state update falls back to a refresh
    private var postEnabled = true

    init {
        adapter.items = items
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
        addPageLoadCallback(PageLoadHandler(this))
        addPageEventCallback(PageEventHandler(this))
        addFetchMoreCallback(FetchMoreEventHandler(this))
    }

    fun markFinished() {
        finished = true
    }

    fun postRefresh() {
        // Posts whether or not posting is enabled, which lets the other post methods fall back to
        // it.
        HandlerUtils.post(RefreshRunnable(this))
    }

    fun postAppend() {
        if (!postEnabled) {
            postRefresh()
            return
        }
        HandlerUtils.post(AppendRunnable(this))
    }

    fun postFetchMore() {
        if (!postEnabled) {
            postRefresh()
            return
        }
        HandlerUtils.post(FetchMoreRunnable(this))
    }

    fun postNoMore() {
        if (!postEnabled) {
            postRefresh()
            return
        }
        HandlerUtils.post(NoMoreRunnable(this))
    }

    fun setPostEnabled(postEnabled: Boolean) {
        this.postEnabled = postEnabled
    }
}
