package uy

import android.content.Context
import android.content.Intent
import cn.selnotia.app.android.ebook.epubreader.EpubActivity
import sz.ContextUtils
import tz.EBookFileNameHelper
import java.io.File
import java.security.MessageDigest

/**
 * The downloaded e-books: each one file under the app's ebook folder, checked by its md5.
 */
object EBookDownloadManager {

    @JvmStatic
    fun bookFile(context: Context, ebookId: Long, url: String?): File =
        File(File(context.filesDir, "ebook"), EBookFileNameHelper.getFileName(ebookId, url))

    /**
     * Opens the book when its file is there and intact and returns 0; returns 1 when it must be
     * downloaded first.
     */
    @JvmStatic
    fun checkBookFile(context: Context, ebookId: Long, url: String?, md5: String?): Int {
        val file = bookFile(context, ebookId, url)
        if (!file.isFile || !md5.equals(md5(file), ignoreCase = true)) {
            return 1
        }
        openBook(context, ebookId, file)
        return 0
    }

    @JvmStatic
    fun openBook(context: Context, ebookId: Long, file: File) {
        ContextUtils.startActivity(context, Intent(context, EpubActivity::class.java)
            .putExtra("bookId", ebookId)
            .putExtra("publicationPath", file.absolutePath))
    }

    @JvmStatic
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n <= 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
