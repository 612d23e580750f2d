/*
 * Keeps a screen's list of downloads current from the download service's events. A connection or a
 * removal reloads every stored item of the type and group. A status change reconverts only the
 * matching item. Progress lists are passed on as they arrive. Lookups and conversion run on
 * ThreadPool and results reach the callback through HandlerUtils.post, while progress is forwarded
 * on the listener's own thread.
 */
package download

import android.content.ComponentName
import android.os.IBinder
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.download.DownloadStatusChange
import cn.callalin.android.download.client.DownloadListenerAdapter
import cn.callalin.android.download.client.DownloadManager as DownloadService
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import converter.DownloadEntryConverter
import repository.DownloadQueryHelper

/**
 * Follows the downloads of one item type (and one group, unless groupId is null): loads them all
 * once the service is connected or one is removed, then reports each changed one and the progress.
 */
class DownloadEntryLoader(
    private val itemType: String,
    private val groupId: String?,
    private val callback: Callback,
    private val converter: DownloadEntryConverter = DownloadEntryConverter(),
) : DownloadListenerAdapter() {

    interface Callback {
        fun onEntryUpdated(entry: ItemCategoryHolder)
        fun onEntriesLoaded(entries: MutableList<ItemCategoryHolder>)
        fun onProgressChanged(list: MutableList<DownloadProgress>?)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) = loadAll()

    override fun onDownloadRemoved(id: Long) = loadAll()

    override fun onDownloadStatusChange(statusChange: DownloadStatusChange) {
        ThreadPool.execute {
            val item = DownloadQueryHelper.findByDownloadId(statusChange.id) ?: return@execute
            // Items of other screens are dropped: a different type always, a different group only
            // when this loader has a groupId.
            if (item.itemType != itemType || (groupId != null && item.groupId != groupId)) {
                return@execute
            }
            val entry = converter.convert(item, DownloadService.getInstance().get(item.downloadId))
            HandlerUtils.post { callback.onEntryUpdated(entry) }
        }
    }

    override fun onDownloadProgressChange(list: List<DownloadProgress>) {
        // Copied into a new mutable list and passed on whole, with no filtering by type or group.
        callback.onProgressChanged(list.toMutableList())
    }

    /**
     * Each stored item is paired with the service's current record for its downloadId before
     * conversion.
     */
    private fun loadAll() {
        ThreadPool.execute {
            val entries = DownloadQueryHelper.findItems(itemType, groupId)
                .map { converter.convert(it, DownloadService.getInstance().get(it.downloadId)) }.toMutableList()
            HandlerUtils.post { callback.onEntriesLoaded(entries) }
        }
    }
}
