/*
 * Shows a course's chapter videos as a selectable list and queues the chosen ones for download.
 * The course arrives as a serializable intent extra. The view model publishes the list items, and
 * renderItems applies them to a MultiTypeAdapter, using a full refresh the first time and a diff
 * afterwards. Tapping a video toggles its isSelect flag, and the add button's text shows the
 * selected count and total size. Pressing add checks the network and, if needed, asks about mobile
 * data before enqueuing each selected video. Download state from DownloadManager and from each
 * enqueue callback is passed to videoBinder so rows can show it.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import binders.VideoItemBinder
import category.CategoryItem
import category.CategoryItemBinder
import app.callback.ValueCallback
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaCourseDownloadActivityBinding
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.utils.download.DownloadItemType
import cn.selnotia.app.android.course.viewmodel.CourseDownloadViewModel
import courselist.VideoDownloadHelper
import dialog.CommonDialog
import download.DownloadEntryLoader
import download.ItemCategoryHolder
import downloadqueue.DownloadQueue
import helper.PrefHelper
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import sz.AnalyticsHelper
import sz.DownloadSettings
import sz.FileSizeUtils
import sz.SpannableBuilder
import sz.orDefault
import sz.startSafe
import tips.TipDialog

class CourseDownloadActivity : SelnotiaBaseActivity() {

    private var courseDetail: CourseDetailEntity? = null

    private val binding by viewBinding<SelnotiaCourseDownloadActivityBinding>()
    private val adapter = MultiTypeAdapter()
    private val viewModel by viewModels<CourseDownloadViewModel>()
    /**
     * Created in onCreate and registered with DownloadManager; the same instance must be passed to
     * removeListener in onDestroy.
     */
    private var downloadTask: DownloadEntryLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 创建下载任务，监听Task下载状态/进度
        downloadTask = DownloadEntryLoader(
            DownloadItemType.COURSE_VIDEO.type,
            courseDetail?.courseId?.toString() ?: "",
            downloadListener
        )
        // onDestroy passes this same task to DownloadManager.getInstance().removeListener.
        DownloadManager.getInstance().addListener(downloadTask)
        // 配置视图
        setupViews()

        // Each list published by the view model is rendered; category expand and collapse go
        // through the view model by id.
        viewModel.items.observe(this,{renderItems(it)})
    }

    private fun renderItems(items: List<Any>) {
        binding.stateLayout.setState(2)
        val oldItems = adapter.items
        val newItems = Items().apply { addAll(items) }
        adapter.items = newItems
        // The first list is shown with a plain full refresh. Later lists are diffed against the
        // previous adapter items so that only changed rows are dispatched.
        if (CollectionUtils.isEmpty(oldItems)) {
            adapter.notifyDataSetChanged()
        } else {
            val diffResult = DiffUtil.calculateDiff(VideoDiffCallback(oldItems, newItems))
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.getInstance().removeListener(downloadTask)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        courseDetail = intent.getSerializableExtra(EXTRA_COURSE_DETAIL) as? CourseDetailEntity
    }

    private fun setupViews() {
        binding.back.setOnClickListener { finish() }
        binding.btnRight.setOnClickListener { DownloadManagerActivity.launch(this) }
        binding.btnAdd.setOnClickListener {
            AnalyticsHelper.onEvent(this, "添加至下载队列")
            onAddClicked()
        }
        // Change animations are turned off so that notifyItemChanged after a selection toggle
        // redraws the row in place without a cross-fade.
        binding.list.apply {
            itemAnimator?.let {
                if (it is DefaultItemAnimator) {
                    it.supportsChangeAnimations = false
                }
            }
        }
        adapter.register(
            CategoryItem::class.java,
            CategoryItemBinder(object : CategoryItemBinder.CategoryItemListener {
                override fun onCategoryClick(item: CategoryItem) {
                    // The flag is flipped on the item itself before the view model is told, so the
                    // row's own state already matches the requested action.
                    if(item.isExpanded){
                        item.isExpanded = false
                        viewModel.collapseCategory(item.id)
                    }else{
                        item.isExpanded = true
                        viewModel.expandCategory(item.id)
                    }
                }
            })
        )
        adapter.register(ChapterVideoEntity::class.java, videoBinder)
        binding.list.adapter = adapter
        // 加载视频数据
        courseDetail?.let { viewModel.loadCourse(it) } ?: binding.stateLayout.setState(5)
        // 更新添加按钮文字
        updateAddButtonText()
    }

    private val videoBinder = VideoItemBinder(this) { video: ChapterVideoEntity, position: Int ->
        toggleVideoSelect(position, video)
    }

    /**
     * Recounts from the adapter items on every call rather than keeping a running total. For
     * example, two selected videos of 10 MB and 5 MB give count 2 and a total of 15 MB passed to
     * FileSizeUtils.format. The label uses 16dp text and the summary 12dp.
     */
    private fun updateAddButtonText() {
        var count = 0
        var totalSize = 0L
        for (item in adapter.items) {
            if (item is ChapterVideoEntity && item.isSelect) {
                count++
                val videoSize = VideoDownloadHelper.getVideoSize(item.video)
                totalSize += videoSize
            }
        }

        binding.btnAdd.text = SpannableBuilder().append("添加至下载队列 ", AbsoluteSizeSpan(16, true))
                .append("(已选择" + count + "个视频，共" + FileSizeUtils.format(totalSize) + ")",
                        AbsoluteSizeSpan(12, true))
    }

    /**
     * Checks run in order: no connection stops with a toast; a non-Wi-Fi connection with the
     * prompt enabled shows the warning dialog instead of downloading; otherwise the download
     * starts at once.
     */
    private fun onAddClicked() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("请检查网络连接")
            return
        }
        if (!NetworkUtils.isWifiConnected() && DownloadSettings.shouldPromptNonWifi()) {
            showMobileDataWarning()
            return
        }
        downloadSelectedVideos()
    }

    private fun showDownloadTip() {
        // Shows the tip only once: the preference is cleared before the dialog is shown.
        if (PrefHelper.getBoolean("pref_tips", "tip_download_manager", true)) {
            PrefHelper.putBoolean("pref_tips", "tip_download_manager", false)
            TipDialog(this, arrayOf("在这里可以查看下载进度"),
                    intArrayOf(R.drawable.selnotia__tips_video_download),
                    "我知道了", Color.parseColor("#F1F6FD")).show()
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside, so the user must choose.
     * Cancel does nothing. Continue turns off future prompts when the pre-checked box is still
     * checked, then downloads.
     */
    private fun showMobileDataWarning() {
        val dialogBuilder = CommonDialog.DialogBuilder(this)
            .setMessage("您当前处于非Wi-Fi网络，下载将损耗手机流量，确定继续下载吗？")
            .setCheckBoxText("下次不再提示").setCheckBoxChecked(true).setTitle("温馨提示")
            .setNegativeButton("取消下载", DialogInterface.OnClickListener { _, _ -> })
            .setPositiveButton(
                "继续下载",
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    if ((dialog as? CommonDialog)?.isChecked.orDefault()) {
                        DownloadSettings.setPromptNonWifi(false)
                    }
                    downloadSelectedVideos()
                }
            )
        dialogBuilder.setCancelable(false).setCanceledOnTouchOutside(false).show()
    }

    /**
     * When there is no course detail, nothing is enqueued and the count stays 0, which leads to
     * the nothing-selected toast.
     */
    private fun downloadSelectedVideos() {
        var downloadCount = 0
        courseDetail?.let { detail ->
            for (item in adapter.items) {
                if (item is ChapterVideoEntity && item.isSelect ) {
                    downloadCount++
                    item.isSelect = false
                    val request = VideoDownloadHelper.createRequest(detail, item)
                    DownloadQueue.enqueue(request, ValueCallback { entry -> videoBinder.updateEntry(entry) })
                }
            }
        }

        if (downloadCount == 0) {
            ToastUtils.showToast("没有选中的内容")
        } else {
            // Several rows may have changed at once, so the whole list is refreshed.
            adapter.notifyDataSetChanged()
            updateAddButtonText()
            ToastUtils.showToast("已添加至[下载管理]中下载")
            showDownloadTip()
        }
    }

    private fun toggleVideoSelect(position: Int, chapterVideo: ChapterVideoEntity) {
        // The position comes from the binder's click callback; only that row is refreshed before
        // the button text is recounted.
        chapterVideo.isSelect = chapterVideo.isSelect.not()
        adapter.notifyItemChanged(position)
        updateAddButtonText()
    }

    private val downloadListener = object : DownloadEntryLoader.Callback {
        override fun onEntriesLoaded(entries: MutableList<ItemCategoryHolder>) {
            videoBinder.updateEntries(entries)
        }

        override fun onEntryUpdated(entry: ItemCategoryHolder) {
            videoBinder.updateEntry(entry)
        }

        // Progress lists are ignored here; row state comes only from loaded and updated entries.
        override fun onProgressChanged(list: MutableList<DownloadProgress>?) {}
    }

    override fun getStatName(): String {
        return "课程下载"
    }

    companion object {
        const val EXTRA_COURSE_DETAIL = "key_course_detail_entity"

        /**
         * A null course can be passed; the activity then starts without loading any videos.
         */
        fun start(context: Context,  courseInfo: CourseDetailEntity?) {
            val intent = Intent(context, CourseDownloadActivity::class.java)
            intent.putExtra(EXTRA_COURSE_DETAIL, courseInfo)
            context.startSafe(intent)
        }
    }

    /**
     * Compares list snapshots for renderItems. Categories match by id and videos match by videoId;
     * mixed or missing positions never match.
     */
    private class VideoDiffCallback(
        private val oldList: List<*>,
        private val newList: Items
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList.getOrNull(oldPos)
            val newItem = newList.getOrNull(newPos)
            return if (oldItem is CategoryItem && newItem is CategoryItem) {
                oldItem.id == newItem.id
            } else if (oldItem is ChapterVideoEntity && newItem is ChapterVideoEntity) {
                oldItem.videoId == newItem.videoId
            } else {
                false
            }
        }

        /**
         * Because matched categories are always reported as changed, their rows are rebound after
         * every diff. Matched videos are reported as unchanged, so their selection is refreshed by
         * notifyItemChanged, not by the diff.
         */
        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList.getOrNull(oldPos)
            val newItem = newList.getOrNull(newPos)
            // 两个 CategoryItem 总是视为内容已变化，其余视为内容相同
            return if (oldItem is CategoryItem && newItem is CategoryItem) {
                false
            } else {
                true
            }
        }
    }
}
