/*
 * Kinds of downloadable content, each paired with a lowercase string in its type property.
 */
package cn.selnotia.app.android.utils.download

enum class DownloadItemType(val type: String) {
    // 讲义
    LECTURE_NOTE("lecture_note"),

    // epub
    EPUB("epub"),

    // 课件资料
    COURSE_RESOURCE("course_resource"),

    // 课程视频
    COURSE_VIDEO("course_video")
}
