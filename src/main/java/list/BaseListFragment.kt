/*
 * Runs a RecyclerView list page inside a StateLayout, loading pages through a DataLoader on
 * ThreadPool and showing them once results are posted back. load(null) asks for the first page,
 * from onViewCreated or a pull to refresh; load(cursor) asks for the next when the list can no
 * longer scroll down while paging is on and the last page said there is more. show merges a page
 * into items and picks the layout's state.
 */
package list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import livedata.DataResult
import livedata.PlayResultState
import loader.DataLoader
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * A list page: its first page loads when the view is made (with the load state in a StateLayout,
 * which also retries), and with paging on, the next page loads when the list is scrolled to its end.
 */
abstract class BaseListFragment<T> : Fragment() {
    val items = Items()
    val adapter = MultiTypeAdapter(items)
    private var stateLayout: StateLayout? = null
    private var cursor: String? = null
    /**
     * Starts false, so no next page is asked for until a first page reports more.
     */
    private var hasMore = false
    private var loading = false
    /**
     * Bumped by each first-page load; a result posted with an older value is dropped. If a
     * next-page load from generation 3 is still running when the user refreshes, the count becomes
     * 4 and that stale page never reaches items.
     */
    private var loadGeneration = 0

    abstract fun getStatName(): String

    abstract fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter)

    abstract fun createDataLoader(): DataLoader<T>

    open fun onContentInit(bundle: Bundle?) {}

    open fun isPagingEnabled(): Boolean = true

    open fun isRefreshEnabled(): Boolean = true

    /**
     * Made once and reused until onDestroyView clears it, so a rebuilt view gets a new layout.
     */
    fun getStateLayout(context: Context): StateLayout = stateLayout ?: StateLayout(context).also { stateLayout = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onContentInit(arguments)
        val layout = getStateLayout(inflater.context)
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        layout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        initRecyclerView(recyclerView, adapter)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (isPagingEnabled() && hasMore && !loading && !rv.canScrollVertically(1)) {
                    load(cursor)
                }
            }
        })
        layout.setOnRefreshListener { load(null) }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateLayout = null
    }

    private fun load(from: String?) {
        loading = true
        if (from == null) {
            loadGeneration++
            stateLayout?.showLoading()
        }
        val generation = loadGeneration
        // A new loader is made for each load, and runCatching turns anything loadPage throws into
        // a failed result instead of an exception on the pool thread.
        val loader = createDataLoader()
        ThreadPool.execute {
            val result = DataResult.runCatching { loader.loadPage(from) }
            HandlerUtils.post { if (generation == loadGeneration) show(from, result) }
        }
    }

    private fun show(from: String?, result: DataResult<CommonPageData<T>>) {
        // loading is cleared even when the view is gone, where nothing else changes.
        loading = false
        val layout = stateLayout ?: return
        val page = result.data
        if (page != null) {
            if (from == null) {
                items.clear()
            }
            page.itemList?.let { items.addAll(it.filterNotNull()) }
            cursor = page.cursor
            hasMore = page.isHasMore
            adapter.notifyDataSetChanged()
        }
        when {
            items.isNotEmpty() -> layout.showContent()
            // A next-page load that leaves no items changes no state; otherwise an ApiException
            // shows the error state, any other exception the network error, and a result that adds
            // nothing the empty state.
            from != null -> Unit
            else -> when (PlayResultState.from(result)) {
                is PlayResultState.ErrorState -> layout.showError()
                is PlayResultState.FailedState -> layout.showNetError()
                else -> layout.showEmpty()
            }
        }
    }
}
