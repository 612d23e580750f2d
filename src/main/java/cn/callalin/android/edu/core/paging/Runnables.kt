/*
 * Wraps each LoadMoreController event as a Runnable so it can be posted. The controller's
 * loadMoreController is read when run is called, not when the runnable is made.
 */
package cn.callalin.android.edu.core.paging

class RefreshRunnable(private val controller: PagedListController) : Runnable {
    override fun run() = controller.loadMoreController.onRefresh()
}

class AppendRunnable(private val controller: PagedListController) : Runnable {
    override fun run() = controller.loadMoreController.onAppend()
}

class FetchMoreRunnable(private val controller: PagedListController) : Runnable {
    override fun run() = controller.loadMoreController.onFetchMore()
}

class NoMoreRunnable(private val controller: PagedListController) : Runnable {
    override fun run() = controller.loadMoreController.onNoMore()
}
