/*
 * Merges a stored download item with the service's record of its file into a list holder. The
 * record may be null, and stored values fill in whatever it lacks.
 */
package converter

import cn.callalin.android.download.DownloadEntity
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.utils.download.DownloadItemType
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import com.alibaba.fastjson.JSON
import download.DownloadStatusMapper
import download.ItemCategoryHolder
import java.io.File

/**
 * Joins a stored download item with the download service's record of its file.
 */
class DownloadEntryConverter {

    fun convert(item: DownloadItemEntity, entity: DownloadEntity?): ItemCategoryHolder = ItemCategoryHolder().apply {
        id = item.downloadId
        itemId = item.itemId
        itemType = item.itemType
        groupId = item.groupId
        sourceId = item.relatedId
        // Only course videos keep their extra info as JSON, which is parsed here into
        // VideoDownloadExtraInfo; other types keep the raw string.
        extraInfo = if (item.itemType == DownloadItemType.COURSE_VIDEO.type && item.extraInfo != null) {
            JSON.parseObject(item.extraInfo, VideoDownloadExtraInfo::class.java)
        } else item.extraInfo
        status = DownloadStatusMapper.toItemStatus(entity?.status)
        // The service's length is used only when it is positive; a null entity or a length of 0
        // falls back to the stored length. entity!! holds because a positive length needs a
        // non-null entity.
        totalLength = if ((entity?.contentLength ?: 0) > 0) entity!!.contentLength else item.contentLength
        downloadedLength = entity?.currentLength ?: item.downloadedLength
        // Path and timestamp are set only for a completed download. File.lastModified gives 0 if
        // the file is gone.
        if (entity != null && entity.status == DownloadManager.STATUS_COMPLETED) {
            filePath = entity.storePath
            timestamp = File(entity.storePath).lastModified()
        }
    }
}
