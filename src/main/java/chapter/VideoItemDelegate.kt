/*
 * Binds a chapter video row on the course learn page and handles taps on the row and on its
 * lecture-note button. The owner passes the course id, learnVideoId and the view model through the
 * setters. onBindViewHolder reads them at bind time, so a later change shows only after the rows
 * are rebound. Row taps go to the listener with a live flag, except for videos that are not yet
 * open, which only show a toast. The lecture button looks up the download record on ThreadPool. It
 * then opens the PDF, queues its download, or reports that it is already downloading.
 */
package chapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.callback.ValueCallback
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.course.viewmodel.CourseLearnViewModel
import cn.selnotia.app.android.databinding.SelnotiaCourseVideoLearningItemBinding
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.DownloadItemType
import downloadqueue.DownloadQueue
import me.drakeet.multitype.ItemViewBinder
import repository.DownloadQueryHelper
import repository.DownloadRepository
import java.io.File

/**
 * A chapter video row of the learn page: its state (not open, unlearned, learning, learned, live),
 * the progress, whether it is downloaded and its lecture note. A tap plays it (or opens the live).
 */
class VideoItemDelegate(private val activity: Activity, private val listener: VideoItemListener) :
    ItemViewBinder<ChapterVideoEntity, VideoItemDelegate.ViewHolder>() {

    interface VideoItemListener {
        fun onVideoClick(videoItem: ChapterVideoEntity, live: Boolean)
    }

    class ViewHolder(val binding: SelnotiaCourseVideoLearningItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stays -1 until setCourseId is called. It is the key for the download lookup and the group id
     * of the lecture note.
     */
    private var courseId = -1L
    private var courseName: String? = null
    /**
     * The video whose videoId matches gets the current label; the value is 0 until set.
     */
    private var learnVideoId = 0L
    /**
     * While this is null, no row counts as downloaded.
     */
    private var viewModel: CourseLearnViewModel? = null

    fun setCourseId(courseId: Long) {
        this.courseId = courseId
    }

    fun setCourseName(courseName: String?) {
        this.courseName = courseName
    }

    fun setViewModel(viewModel: CourseLearnViewModel) {
        this.viewModel = viewModel
    }

    fun setLearnVideoId(learnVideoId: Long) {
        this.learnVideoId = learnVideoId
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaCourseVideoLearningItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ChapterVideoEntity) {
        val b = holder.binding
        val live = item.type == ChapterVideoEntity.TYPE_LIVE
        b.name.text = item.name
        b.period.text = item.chapterDuration
        b.currentLabel.visibility = if (item.videoId == learnVideoId) View.VISIBLE else View.GONE
        b.finished.visibility = if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_FINISHED) View.VISIBLE else View.GONE
        b.unlearned.visibility = if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_UN_LEARN) View.VISIBLE else View.GONE
        b.living.root.visibility = if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_LIVING) View.VISIBLE else View.GONE
        b.playIcon.visibility = if (live) View.GONE else View.VISIBLE
        // A missing video counts as zero length, which hides the bar and sets it to 0%.
        val duration = item.video?.duration ?: 0L
        b.progress.visibility = if (live || duration <= 0) View.GONE else View.VISIBLE
        // Percent watched: 90 of 360 gives 90*100/360 = 25. Multiplying before dividing keeps
        // whole-number division from dropping the result to 0.
        b.progress.updateProgress(if (duration > 0) (item.viewDuration * 100 / duration).toInt() else 0, false)
        val sourceId = item.video?.sourceId
        val downloaded = sourceId != null && viewModel?.isDownloaded(courseId, sourceId) == true
        // A video that is not yet open shows 未开放 even when it is downloaded; otherwise the label
        // is 已下载 or empty.
        b.statusLabel.text = when {
            item.viewStatus == ChapterVideoEntity.VIEW_STATUS_UN_STARTED -> "未开放"
            downloaded -> "已下载"
            else -> ""
        }
        b.lecture.visibility = if (item.lectureNoteUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.lecture.setOnClickListener { openLecture(item) }
        b.root.setOnClickListener {
            if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_UN_STARTED) {
                ToastUtils.showToast("课程未开放，请等待课程开放")
            } else {
                listener.onVideoClick(item, live)
            }
        }
    }

    /**
     * Opens the downloaded lecture note, or starts its download.
     */
    private fun openLecture(item: ChapterVideoEntity) {
        val type = DownloadItemType.LECTURE_NOTE.type
        // The record lookup runs on ThreadPool; the posted block then acts on what it found.
        ThreadPool.execute {
            val stored = DownloadQueryHelper.findItem(type, courseId.toString(), item.chapterVideoId)
            val holder = stored?.let { DownloadRepository.toHolder(it) }
            HandlerUtils.post {
                val path = holder?.filePath
                // Opens only a finished download that has a path. It goes through the app's
                // FileProvider, whose authority is the package name plus .fileprovider, and grants
                // the viewer read permission.
                if (holder?.status == DownloadItemStatus.DOWNLOADED && path != null) {
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
                    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // If no app can show a PDF, startActivity throws and a toast is shown instead.
                    runCatching { activity.startActivity(intent) }.onFailure { ToastUtils.showToast("没有可以打开讲义的应用") }
                } else if (holder == null || holder.status == DownloadItemStatus.FAILED) {
                    DownloadQueue.enqueue(DownloadItemEntity().apply {
                        url = item.lectureNoteUrl
                        md5 = item.lectureNoteMd5
                        itemId = item.chapterVideoId
                        groupId = courseId.toString()
                        itemType = type
                        extraInfo = item.name
                    }, ValueCallback { ToastUtils.showToast("讲义开始下载") })
                } else {
                    ToastUtils.showToast("讲义正在下载")
                }
            }
        }
    }
}
