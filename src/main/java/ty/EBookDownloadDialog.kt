/*
 * Runs one e-book download in a dialog that back and outside taps cannot close. Builder.show sets
 * the book's id, url and md5, shows the dialog and only then calls start, because update ignores
 * every report while the dialog is not showing. start registers a DownloadEntryLoader with the
 * shared DownloadManager and enqueues the item, and the loader's callback sends status to update
 * and progress to the bar. On DOWNLOADED the file is copied into the book folder, checked by md5,
 * its chapters saved on a worker thread and the reader opened. Both dismiss listeners detach the
 * loader from the manager.
 */
package ty

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import app.callback.ValueCallback
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaEbookDownloadDialogBinding
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.DownloadItemType
import download.DownloadEntryLoader
import download.ItemCategoryHolder
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import downloadqueue.DownloadQueue
import repository.EpubRepository
import uy.EBookDownloadManager
import java.io.File

/**
 * Downloads an e-book through the download service with its progress shown; a complete, intact
 * file is put in place and the book opens. Cancel stops the download.
 */
class EBookDownloadDialog private constructor(context: Context) : AppCompatDialog(context, R.style.selnotia__dialog) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private val binding = SelnotiaEbookDownloadDialogBinding.inflate(LayoutInflater.from(context))
    private var ebookId = 0L
    private var url: String? = null
    private var md5: String? = null
    private var downloadId = 0L
    private var loader: DownloadEntryLoader? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.tvAction.text = "取消"
        binding.tvAction.setOnClickListener {
            // downloadId stays 0 until the enqueue callback or a status update sets it, so
            // cancelling before then closes without pausing anything.
            if (downloadId > 0) DownloadManager.getInstance().pause(downloadId)
            dismiss()
        }
    }

    private fun start(name: String?, size: Long) {
        binding.tvTitle.text = "正在下载《$name》"
        binding.tvPercent.text = "0%"
        val callback = object : DownloadEntryLoader.Callback {
            override fun onEntryUpdated(entry: ItemCategoryHolder) = update(entry)

            override fun onEntriesLoaded(entries: MutableList<ItemCategoryHolder>) {
                // A bulk load can hold other EPUB items; only this book's entry is passed on.
                entries.firstOrNull { it.itemId == ebookId }?.let { update(it) }
            }

            override fun onProgressChanged(list: MutableList<DownloadProgress>?) {
                list?.firstOrNull { it.id == downloadId }?.let {
                    // The service's contentLength wins, else the size given to the builder;
                    // 3000000 of 12000000 bytes shows 25%, and with neither known the bar stays at
                    // 0.
                    val total = if (it.contentLength > 0) it.contentLength else size
                    val percent = if (total > 0) (it.currentLength * 100 / total).toInt() else 0
                    binding.progressBar.progress = percent
                    binding.tvPercent.text = "$percent%"
                }
            }
        }
        loader = DownloadEntryLoader(DownloadItemType.EPUB.type, null, callback).also { DownloadManager.getInstance().addListener(it) }
        // Replaced right after start returns by the listener Builder.show sets, which detaches the
        // loader too and also tells the caller.
        setOnDismissListener { loader?.let { DownloadManager.getInstance().removeListener(it) } }
        DownloadQueue.enqueue(DownloadItemEntity().apply {
            this.url = this@EBookDownloadDialog.url
            this.md5 = this@EBookDownloadDialog.md5
            contentLength = size
            itemId = ebookId
            groupId = "ebook"
            itemType = DownloadItemType.EPUB.type
        }, ValueCallback {
            // The queued entry's id lets progress reports be matched and lets cancel pause this
            // download.
            downloadId = it.id
            update(it)
        })
    }

    private fun update(entry: ItemCategoryHolder) {
        // the download reports DOWNLOADED more than once: the first one, while the dialog shows, opens the book
        if (entry.itemId != ebookId || !isShowing) return
        // Keeps downloadId in step with the service's entry, whichever of this and the enqueue
        // callback arrives first.
        downloadId = entry.id
        val path = entry.filePath
        when {
            // A DOWNLOADED entry without a path, like any other status, changes nothing and the
            // dialog stays open.
            entry.status == DownloadItemStatus.DOWNLOADED && path != null -> finish(File(path))
            entry.status == DownloadItemStatus.FAILED -> {
                ToastUtils.showToast("电子书下载失败，请稍后重试")
                dismiss()
            }
        }
    }

    private fun finish(downloaded: File) {
        val target = EBookDownloadManager.bookFile(context, ebookId, url)
        target.parentFile?.mkdirs()
        // Overwrites any older copy at filesDir/ebook/<id>.<ext>.
        downloaded.copyTo(target, overwrite = true)
        // A null expected md5 never matches, so the copy is deleted and the book is not opened.
        if (!md5.equals(EBookDownloadManager.md5(target), ignoreCase = true)) {
            target.delete()
            ToastUtils.showToast("电子书文件校验失败")
        } else {
            val id = ebookId
            ThreadPool.execute {
                runCatching { EpubRepository.saveChapters(id, target, File(context.cacheDir, "r2/" + target.nameWithoutExtension)) }
                HandlerUtils.post { EBookDownloadManager.openBook(context, id, target) }
            }
        }
        // Runs at once in both branches, so on success the reader opens after the dialog is
        // already gone.
        dismiss()
    }

    class Builder(private val context: Context) {
        private var ebookId = 0L
        private var name: String? = null
        private var url: String? = null
        private var md5: String? = null
        private var size = 0L
        private var onDismiss: OnDismissListener? = null

        fun setBookInfo(ebookId: Long, name: String?, url: String?, md5: String?, size: Long) = apply {
            this.ebookId = ebookId
            this.name = name
            this.url = url
            this.md5 = md5
            this.size = size
        }

        fun setOnDismissListener(listener: OnDismissListener) = apply { onDismiss = listener }

        /**
         * Fields are copied before show and start runs after it, so the first reports pass
         * update's isShowing check.
         */
        fun show(): EBookDownloadDialog = EBookDownloadDialog(context).also { dialog ->
            dialog.ebookId = ebookId
            dialog.url = url
            dialog.md5 = md5
            dialog.show()
            dialog.start(name, size)
            val listener = onDismiss
            dialog.setOnDismissListener {
                dialog.loader?.let { DownloadManager.getInstance().removeListener(it) }
                listener?.onDismiss()
            }
        }
    }
}
