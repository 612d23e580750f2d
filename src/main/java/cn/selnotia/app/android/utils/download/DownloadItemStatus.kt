package cn.selnotia.app.android.utils.download

/**
 * Declaration order fixes ordinal() and values(), so reordering changes both.
 */
enum class DownloadItemStatus {
    // 未开始
    NONE,

    // 下载中
    DOWNLOADING,

    // 下载完成
    DOWNLOADED,

    // 下载失败
    FAILED,

    // 已暂停
    PAUSE,

    // 已等待
    WAITING
}
