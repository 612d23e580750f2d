package cn.callalin.android.edu.core.loader.simple

/** A load of this type starts. */
class PageEvent(val loadType: LoadType)

/** A load of this type ended and more pages can be fetched. */
class FetchMoreEvent(val loadType: LoadType)

class PageLoadResult(val loadType: LoadType, val items: List<Any>, val hasMore: Boolean)

interface PageEventCallback {
    fun onPageEvent(data: PageEvent)
}

interface FetchMoreCallback {
    fun onFetchMoreEvent(data: FetchMoreEvent)
}

interface PageLoadCallback {
    fun onDataLoaded(data: PageLoadResult)
}

interface PageErrorCallback {
    fun onLoadError(e: Exception)
}

/** Supplies one page on a worker thread; page 0 is the first. */
interface PageSource {
    @Throws(Exception::class)
    fun load(loadType: LoadType, page: Int): PageLoadResult
}
