/*
 * Looks up download items in the t_download_item table by download id, by type, group and item id,
 * or by type and an optional group.
 */
package repository

import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.callalin.android.core.db.Query

object DownloadQueryHelper {

    /**
     * Numeric ids are bound as decimal strings, and only the first matching row is returned.
     */
    fun findByDownloadId(downloadId: Long): DownloadItemEntity? = SelnotiaDb.instance.db.queryFirst(
        DownloadItemEntity::class.java,
        Query.create("select * from t_download_item where download_id=?", downloadId.toString())
    )

    /**
     * Returns at most one row, even if several rows share the type, group and item id.
     */
    fun findItem(itemType: String, groupId: String, itemId: Long): DownloadItemEntity? = SelnotiaDb.instance.db.queryFirst(
        DownloadItemEntity::class.java,
        Query.create(
            "select * from t_download_item where item_type=? and group_id=? and item_id=?",
            itemType, groupId, itemId.toString()
        )
    )

    /**
     * The items of one type, of one group or of all groups when groupId is null.
     */
    fun findItems(itemType: String, groupId: String?): List<DownloadItemEntity> = SelnotiaDb.instance.db.queryList(
        DownloadItemEntity::class.java,
        if (groupId == null) Query.create("select * from t_download_item where item_type=?", itemType)
        else Query.create("select * from t_download_item where item_type=? and group_id=?", itemType, groupId)
    ) ?: emptyList()
}
