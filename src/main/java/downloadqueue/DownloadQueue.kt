/*
 * Starts downloads. On a ThreadPool thread it looks up an item already stored and resumes its
 * download if the service still has it. Otherwise it enqueues the URL, saves the item with the new
 * download id, and reports it as a holder on the main thread.
 */
package downloadqueue

import app.callback.ValueCallback
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.download.client.DownloadManager
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import download.ItemCategoryHolder
import repository.DownloadQueryHelper
import repository.DownloadRepository

object DownloadQueue {

    /**
     * Stores the item and hands its URL to the download service. An item already stored (same
     * type, group and id) is not added twice: its download is resumed instead.
     */
    fun enqueue(request: DownloadItemEntity, callback: ValueCallback<ItemCategoryHolder>?) {
        ThreadPool.execute {
            val stored = DownloadQueryHelper.findItem(request.itemType, request.groupId, request.itemId)
            // A stored item whose download the service no longer has is enqueued anew, and the
            // stored row, not the request, takes the new downloadId.
            if (stored != null && DownloadManager.getInstance().get(stored.downloadId) != null) {
                DownloadManager.getInstance().resume(stored.downloadId)
                val holder = DownloadRepository.toHolder(stored)
                callback?.let { HandlerUtils.post { it.onResult(holder) } }
                return@execute
            }
            DownloadManager.getInstance().enqueue(request.url) { entity ->
                val item = stored ?: request
                item.downloadId = entity.id
                // Saving and conversion run on ThreadPool before the callback is posted, so
                // onResult gets a holder of an item already saved with its downloadId.
                ThreadPool.execute {
                    SelnotiaDb.instance.db.save(item)
                    val holder = DownloadRepository.toHolder(item)
                    callback?.let { HandlerUtils.post { it.onResult(holder) } }
                }
            }
        }
    }
}
