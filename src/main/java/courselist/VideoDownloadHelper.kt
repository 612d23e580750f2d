/*
 * Builds the stored download item for a chapter video and reports a video's size. Both use the
 * spec that ShareTracker.selectVideoSpec picks, so the size shown matches the file that is
 * fetched.
 */
package courselist

import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.VideoResponse
import cn.selnotia.app.android.utils.download.DownloadItemType
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import com.alibaba.fastjson.JSON
import ly.ShareTracker

/**
 * A course video is downloaded in its default definition.
 */
object VideoDownloadHelper {

    /**
     * When no spec is picked, the size is 0L rather than null.
     */
    @JvmStatic
    fun getVideoSize(video: VideoResponse?): Long = ShareTracker.selectVideoSpec(video)?.fileSize ?: 0L

    /**
     * The stored item for downloading the chapter video of the course.
     */
    @JvmStatic
    fun createRequest(detail: CourseDetailEntity, item: ChapterVideoEntity): DownloadItemEntity {
        // When no spec is picked, the item is still built: url and md5 stay null and contentLength
        // is 0.
        val spec = ShareTracker.selectVideoSpec(item.video)
        return DownloadItemEntity().apply {
            url = spec?.url
            md5 = spec?.md5
            contentLength = spec?.fileSize ?: 0L
            itemId = item.videoId
            // The course id, stored as text, ties the item to its course.
            groupId = detail.courseId.toString()
            itemType = DownloadItemType.COURSE_VIDEO.type
            // This is null when the chapter has no video.
            relatedId = item.video?.sourceId
            extraInfo = JSON.toJSONString(VideoDownloadExtraInfo(detail.name, item))
        }
    }
}
