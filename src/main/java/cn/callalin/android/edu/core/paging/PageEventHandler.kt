/*
 * Turns page events into posted controller updates. FETCH_MORE posts a fetch-more update and
 * RELOAD posts a refresh, while any other load type is ignored.
 */
package cn.callalin.android.edu.core.paging

import cn.callalin.android.edu.core.loader.simple.LoadType
import cn.callalin.android.edu.core.loader.simple.PageEvent
import cn.callalin.android.edu.core.loader.simple.PageEventCallback

internal class PageEventHandler(private val controller: PagedListController) : PageEventCallback {
    override fun onPageEvent(data: PageEvent) {
        if (data.loadType == LoadType.FETCH_MORE) {
            controller.postFetchMore()
        } else if (data.loadType == LoadType.RELOAD) {
            controller.postRefresh()
        }
    }
}
