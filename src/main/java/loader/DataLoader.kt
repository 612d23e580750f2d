package loader

import cn.selnotia.app.android.arch.model.CommonPageData

/**
 * Loads one page of a list: the first when cursor is null, else the page after cursor.
 */
interface DataLoader<T> {
    fun loadPage(cursor: String?): CommonPageData<T>
}
