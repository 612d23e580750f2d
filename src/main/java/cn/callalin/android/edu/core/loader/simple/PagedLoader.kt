/*
 * Drives paged loading for a mix of listeners that are kept in one list and sorted by type at each
 * use. load takes the first PageSource, marks a load in progress and tells the PageEventCallbacks
 * on the calling thread, then runs the source on the TaskExecutor. The outcome is posted back
 * through SimpleLoadTask, which updates isLoading, page and hasMore before it calls the result or
 * error callbacks.
 */
package cn.callalin.android.edu.core.loader.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.edu.core.util.TaskExecutor
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads pages from its PageSource on a worker thread and hands events, results and errors to the
 * other callbacks on the main thread.
 */
open class PagedLoader {
    /**
     * The list is copy-on-write, so a callback can add to it or a clear can run while another pass
     * iterates over its snapshot.
     */
    private val callbacks = CopyOnWriteArrayList<Any>()
    private var autoLoad = true
    /**
     * Index of the last page loaded successfully; it is 0 after a reload.
     */
    private var page = 0
    var isLoading = false
        private set
    var hasMore = true
        private set

    fun setAutoLoad(autoLoad: Boolean) {
        this.autoLoad = autoLoad
    }

    /**
     * A PageSource, PageEventCallback, PageLoadCallback, FetchMoreCallback or PageErrorCallback. With
     * auto-loading on, adding the source starts the first load.
     */
    fun addCallback(callback: Any) {
        callbacks.add(callback)
        // Only a PageSource triggers the first load, so a PageEventCallback added after the source
        // misses that load's start event.
        if (autoLoad && callback is PageSource) {
            reload()
        }
    }

    fun addPageLoadCallback(callback: PageLoadCallback) = addCallback(callback)

    fun addPageEventCallback(callback: PageEventCallback) = addCallback(callback)

    fun addFetchMoreCallback(callback: FetchMoreCallback) = addCallback(callback)

    fun reload() = load(LoadType.RELOAD)

    fun loadMore() {
        // Once a result reports no more pages, loadMore does nothing until a reload's result sets
        // hasMore again.
        if (hasMore) {
            load(LoadType.FETCH_MORE)
        }
    }

    private fun load(type: LoadType) {
        // With no source nothing happens, and only the first source added is ever used.
        val source = callbacks.filterIsInstance<PageSource>().firstOrNull() ?: return
        // A call made while a load runs is dropped rather than queued, whether it is a reload or a
        // fetch.
        if (isLoading) {
            return
        }
        isLoading = true
        // For example, after pages 0 and 1 a fetch asks for page 2, while a reload asks for 0.
        // page changes only on success, so a failed fetch asks for the same page again.
        val next = if (type == LoadType.RELOAD) 0 else page + 1
        callbacks.filterIsInstance<PageEventCallback>().forEach { it.onPageEvent(PageEvent(type)) }
        TaskExecutor.getInstance().submit(Callable {
            try {
                val result = source.load(type, next)
                SimpleLoadTask {
                    isLoading = false
                    page = next
                    hasMore = result.hasMore
                    callbacks.filterIsInstance<PageLoadCallback>().forEach { it.onDataLoaded(result) }
                    // FetchMoreCallbacks hear only of a successful fetch that left more pages. A
                    // reload or a last page sends them nothing.
                    if (type == LoadType.FETCH_MORE && result.hasMore) {
                        callbacks.filterIsInstance<FetchMoreCallback>().forEach { it.onFetchMoreEvent(FetchMoreEvent(type)) }
                    }
                }
            } catch (e: Exception) {
                // A failure leaves page and hasMore unchanged and only clears isLoading.
                SimpleLoadTask {
                    isLoading = false
                    callbacks.filterIsInstance<PageErrorCallback>().forEach { it.onLoadError(e) }
                }
            }
            // Exceptions from the source are caught above, so none reach the Callable's result.
            Unit
        })
    }

    /**
     * from ties the loader to a lifecycle. On destroy every callback, the source included, is
     * removed, so later posts find no one to call and later loads return at once.
     */
    companion object {
        /**
         * A loader bound to the owner: its callbacks are dropped when the owner is destroyed.
         */
        @JvmStatic
        fun from(owner: LifecycleOwner): PagedLoader = PagedLoader().also { loader ->
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) loader.callbacks.clear()
            })
        }
    }
}
