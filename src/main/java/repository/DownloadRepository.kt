package repository

import app.callback.ValueCallback
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.download.client.DownloadManager
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.utils.download.DownloadItemType
import converter.DownloadEntryConverter
import download.ItemCategoryHolder

/**
 * Reads and removes the stored downloads off the main thread; answers come on the main thread.
 */
object DownloadRepository {
    private val converter = DownloadEntryConverter()

    fun toHolder(item: DownloadItemEntity): ItemCategoryHolder =
        converter.convert(item, DownloadManager.getInstance().get(item.downloadId))

    fun loadItems(itemType: String, groupId: String?): MutableList<ItemCategoryHolder> =
        DownloadQueryHelper.findItems(itemType, groupId).map { toHolder(it) }.toMutableList()

    /**
     * The course videos of one course.
     */
    fun fetchDownloadItems(courseId: Long, callback: ValueCallback<List<ItemCategoryHolder>>) {
        ThreadPool.execute {
            val list = loadItems(DownloadItemType.COURSE_VIDEO.type, courseId.toString())
            HandlerUtils.post { callback.onResult(list) }
        }
    }

    /**
     * The item of one download; nothing is answered when no item has it.
     */
    fun fetchDownloadItem(downloadId: Long, callback: ValueCallback<ItemCategoryHolder>) {
        ThreadPool.execute {
            val item = DownloadQueryHelper.findByDownloadId(downloadId) ?: return@execute
            val holder = toHolder(item)
            HandlerUtils.post { callback.onResult(holder) }
        }
    }

    /**
     * Stops and forgets the downloads and deletes their files.
     */
    fun delete(items: List<ItemCategoryHolder>) {
        ThreadPool.execute {
            items.forEach {
                SelnotiaDb.instance.db.delete(DownloadItemEntity::class.java, "download_id=?", arrayOf(it.id.toString()))
                DownloadManager.getInstance().remove(it.id)
            }
        }
    }
}
