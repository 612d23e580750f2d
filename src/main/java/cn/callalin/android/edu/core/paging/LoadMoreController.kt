package cn.callalin.android.edu.core.paging

/** The list's footer for each state of the paged load. */
interface LoadMoreController {
    fun onRefresh()

    fun onFetchMore()

    fun onAppend()

    fun onNoMore()
}
