package download

import cn.callalin.android.download.client.DownloadManager as DownloadService

/**
 * Row actions of the download screens, passed on to the download service.
 */
object DownloadManager {

    fun resume(item: ItemCategoryHolder) = DownloadService.getInstance().resume(item.id)

    fun pause(item: ItemCategoryHolder) = DownloadService.getInstance().pause(item.id)

    fun restart(item: ItemCategoryHolder) = DownloadService.getInstance().refreshDownload(item.id)
}
