/*
 * Lists a course's materials from CourseApi and shows the state of each material's download.
 * Download entries arrive from three places: the DownloadEntryLoader's initial load, its per-entry
 * updates, and the callback of each enqueued download. Every entry goes through attach, which
 * keeps the latest one per item id and pins it onto the material with that id, so a reloaded list
 * still shows known downloads. The loader is added to DownloadManager in onCreate and removed in
 * onDestroy. Tapping a row either opens the downloaded file or queues the download.
 */
package cn.selnotia.app.android.course

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CourseApi
import app.callback.ValueCallback
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaLayoutItemCourseResourceBinding
import cn.selnotia.app.android.db.entity.DownloadItemEntity
import cn.selnotia.app.android.model.entity.study.CourseResource
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.DownloadItemType
import cn.selnotia.app.android.widget.TitleBar
import cn.callalin.android.core.widget.StateLayout
import download.DownloadEntryLoader
import download.ItemCategoryHolder
import downloadqueue.DownloadQueue
import livedata.LiveDataResource
import livedata.PlayResultState
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import state.StateBinder
import java.io.File

/**
 * The materials of a course (CourseDownloadLauncher): each can be downloaded, and opened once it is.
 */
class CourseResourceActivity : SelnotiaBaseActivity() {
    /**
     * Stays -1 when the intent lacks EXTRA_COURSE_ID. parseIntent fills it before onCreate, so
     * load and the loader already see the real id.
     */
    private var courseId = -1L
    private val adapter = MultiTypeAdapter()
    private val materials = mutableListOf<CourseResource>()
    /**
     * Holds the latest download entry per item id, kept apart from materials so entries that
     * arrive before or across a list load are applied again once the list comes in.
     */
    private val downloads = mutableListOf<ItemCategoryHolder>()
    private val data = LiveDataResource<List<CourseResource>>()
    private val state = LiveDataResource<PlayResultState>()
    private lateinit var loader: DownloadEntryLoader

    override fun getStatName(): String = "课程资料"

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, -1L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selnotia__course_resource_activity)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.title.text = "课程资料"
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        adapter.register(CourseResource::class.java, ResourceBinder())
        adapter.items = materials
        list.adapter = adapter
        val stateLayout = findViewById<StateLayout>(R.id.state_layout)
        stateLayout.setOnRefreshListener { load() }
        StateBinder.bind(state, this, stateLayout)
        // Each list result replaces the materials and re-attaches a copy of every known entry. The
        // copy matters because attach changes downloads while looping over its input.
        data.observe(this) {
            materials.clear()
            materials.addAll(it)
            attach(downloads.toList())
        }
        // The loader is keyed by the resource type and the course id as text, the same pair each
        // enqueued item gets as itemType and groupId. Progress callbacks are ignored, so the bar
        // moves only when a changed entry arrives.
        loader = DownloadEntryLoader(DownloadItemType.COURSE_RESOURCE.type, courseId.toString(), object : DownloadEntryLoader.Callback {
            override fun onEntryUpdated(entry: ItemCategoryHolder) = attach(listOf(entry))

            override fun onEntriesLoaded(entries: MutableList<ItemCategoryHolder>) = attach(entries)

            override fun onProgressChanged(list: MutableList<cn.callalin.android.download.DownloadProgress>?) {}
        })
        DownloadManager.getInstance().addListener(loader)
        load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate, so the manager stops updating this page after it
        // is destroyed.
        DownloadManager.getInstance().removeListener(loader)
    }

    private fun load() {
        // Also runs again from the state layout's refresh.
        SimpleLoader<List<CourseResource>>().loadTask { CourseApi().getMaterials(courseId) }.loadInto(data, state)
    }

    private fun attach(entries: List<ItemCategoryHolder>) {
        // Replaces any entry with the same itemId, so the newest wins: attaching entry 5 as
        // downloading and then entry 5 as downloaded leaves one entry, the downloaded one.
        entries.forEach { entry -> downloads.removeAll { it.itemId == entry.itemId }; downloads.add(entry) }
        // Every material whose materialId matches gets the entry, and materials with no match keep
        // what they had. The whole list is then redrawn.
        entries.forEach { entry -> materials.filter { it.materialId == entry.itemId }.forEach { it.downloadItem = entry } }
        adapter.notifyDataSetChanged()
    }

    private inner class ResourceBinder : ItemViewBinder<CourseResource, ResourceBinder.Holder>() {
        inner class Holder(val binding: SelnotiaLayoutItemCourseResourceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaLayoutItemCourseResourceBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: CourseResource) {
            val b = holder.binding
            val entry = item.downloadItem
            b.tvName.text = item.name
            /**
             * The bar shows only while downloading, not while waiting.
             */
            b.downloadProgress.visibility = if (entry?.status == DownloadItemStatus.DOWNLOADING) View.VISIBLE else View.GONE
            /**
             * Percent done, or 0 when there is no entry or no total yet: 30 of 120 gives 25. The
             * entry!! cannot fail here, since a positive total needs an entry.
             */
            b.downloadProgress.progress = if ((entry?.totalLength ?: 0) > 0) (entry!!.downloadedLength * 100 / entry.totalLength).toInt() else 0
            b.btnDownload.text = when (entry?.status) {
                DownloadItemStatus.DOWNLOADED -> "查看"
                DownloadItemStatus.DOWNLOADING, DownloadItemStatus.WAITING -> "下载中"
                else -> "下载"
            }
            b.llDownload.setOnClickListener {
                val path = entry?.filePath
                // Only a finished download with a file path is opened. Its content URI comes from
                // the "<package>.fileprovider" authority, and the intent grants the viewer read
                // access.
                if (entry?.status == DownloadItemStatus.DOWNLOADED && path != null) {
                    val uri = FileProvider.getUriForFile(this@CourseResourceActivity, "$packageName.fileprovider", File(path))
                    runCatching {
                        // When no app takes the intent, startActivity throws and the failure shows
                        // a toast instead of crashing.
                        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    }.onFailure { ToastUtils.showToast("没有可以打开资料的应用") }
                } else if (entry == null || entry.status == DownloadItemStatus.FAILED || entry.status == DownloadItemStatus.NONE) {
                    // Queued only when there is no entry, or it failed or is NONE, so a tap while
                    // downloading or waiting does nothing. The callback attaches the returned
                    // entry at once, so the row changes without waiting for the loader.
                    DownloadQueue.enqueue(DownloadItemEntity().apply {
                        url = item.fileUrl
                        md5 = item.fileMd5
                        itemId = item.materialId
                        groupId = courseId.toString()
                        itemType = DownloadItemType.COURSE_RESOURCE.type
                        extraInfo = item.name
                    }, ValueCallback { attach(listOf(it)) })
                }
            }
        }
    }

    companion object {
        const val EXTRA_COURSE_ID = "course_id"
    }
}
