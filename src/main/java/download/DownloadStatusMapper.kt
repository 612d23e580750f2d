/*
 * Turns the download service's status codes into the statuses the download rows show.
 */
package download

import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.utils.download.DownloadItemStatus

object DownloadStatusMapper {

    /**
     * The row status for a download service status; null (no download) is NONE.
     */
    @JvmStatic
    fun toItemStatus(status: Int?): DownloadItemStatus = when (status) {
        // Both waiting and connecting become WAITING; null and any code not listed below give
        // NONE.
        DownloadManager.STATUS_WAITING, DownloadManager.STATUS_CONNECTING -> DownloadItemStatus.WAITING
        DownloadManager.STATUS_DOWNLOADING -> DownloadItemStatus.DOWNLOADING
        DownloadManager.STATUS_PAUSED -> DownloadItemStatus.PAUSE
        DownloadManager.STATUS_COMPLETED -> DownloadItemStatus.DOWNLOADED
        DownloadManager.STATUS_FAILED -> DownloadItemStatus.FAILED
        else -> DownloadItemStatus.NONE
    }
}
