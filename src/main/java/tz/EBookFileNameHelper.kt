package tz

/**
 * Names of a downloaded e-book's file.
 */
object EBookFileNameHelper {

    /**
     * The file name under the e-book folder: the book id with the extension of its URL (.epub when
     * the URL has none), e.g. 9001.epub.
     */
    @JvmStatic
    fun getFileName(ebookId: Long, url: String?): String {
        val ext = url?.substringBefore('?')?.substringAfterLast('/')?.substringAfterLast('.', "")
        return ebookId.toString() + "." + (if (ext.isNullOrEmpty()) "epub" else ext)
    }

    /**
     * A file name as the user reads it: without its extension.
     */
    @JvmStatic
    fun formatName(fileName: String): String = fileName.substringBeforeLast('.')
}
