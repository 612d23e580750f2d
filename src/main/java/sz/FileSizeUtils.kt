package sz

/**
 * Byte counts as people read them: 512B, 1.5K, 20.0M, 1.2G.
 */
object FileSizeUtils {
    @JvmStatic
    fun format(bytes: Long): String = when {
        bytes < 1024 -> "${maxOf(bytes, 0)}B"
        bytes < 1024 * 1024 -> String.format("%.1fK", bytes / 1024.0)
        bytes < 1024L * 1024 * 1024 -> String.format("%.1fM", bytes / 1024.0 / 1024)
        else -> String.format("%.1fG", bytes / 1024.0 / 1024 / 1024)
    }
}
