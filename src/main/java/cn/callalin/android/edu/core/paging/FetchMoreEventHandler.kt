/*
 * Reacts to fetch-more events from the loader by posting an append update on the controller.
 * Events with any other load type are ignored.
 */
package cn.callalin.android.edu.core.paging

import cn.callalin.android.edu.core.loader.simple.FetchMoreCallback
import cn.callalin.android.edu.core.loader.simple.FetchMoreEvent
import cn.callalin.android.edu.core.loader.simple.LoadType

internal class FetchMoreEventHandler(private val controller: PagedListController) : FetchMoreCallback {
    override fun onFetchMoreEvent(data: FetchMoreEvent) {
        if (data.loadType == LoadType.FETCH_MORE) {
            controller.postAppend()
        }
    }
}
