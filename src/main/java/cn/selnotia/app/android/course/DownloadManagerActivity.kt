/*
 * Screen for course-video downloads with two pager tabs, in progress and finished, plus a
 * storage-usage bar. A DownloadEntryLoader is registered with the DownloadManager singleton in
 * onCreate and removed in onDestroy. Its callbacks feed loaded entries, single-entry updates and
 * progress lists into DownloadManageViewModel. The activity observes that view model's manage-mode
 * and finished-entry LiveData to swap buttons and recompute used space. currentTab, updated from
 * PageChangeListener, decides which tab's manage mode a toggle writes, and a lifecycle-bound
 * DownloadWifiObserver can cancel downloads through the view model.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity.LayoutInflaterProvider
import cn.selnotia.app.android.course.viewmodel.DownloadManageViewModel
import cn.callalin.android.core.utils.StorageUtils
import cn.selnotia.app.android.databinding.SelnotiaDownloadManagerActivityBinding
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.DownloadItemType
import cn.selnotia.app.android.widget.SelnotiaNavigator
import converter.DownloadEntryConverter
import download.DownloadEntryLoader
import download.ItemCategoryHolder
import sz.ContextUtils
import sz.FileSizeUtils
import sz.ViewBindingDelegate

class DownloadManagerActivity : SelnotiaBaseActivity() {

    private val viewBinding by ViewBindingDelegate<SelnotiaDownloadManagerActivityBinding>(
        SelnotiaDownloadManagerActivityBinding::class.java,
        LayoutInflaterProvider(this),
    )
    private val viewModel: DownloadManageViewModel by viewModels()

    private var wifiObserver: DownloadWifiObserver? = null
    /**
     * Starts as TAB_DOWNLOADING to match pager page 0, and afterwards changes only through
     * setCurrentTab.
     */
    private var currentTab: Int = TAB_DOWNLOADING

    /**
     * Passes every loader callback straight to the view model with no filtering, including a null
     * progress list.
     */
    private val downloadListener = object : DownloadEntryLoader.Callback {
        override fun onEntryUpdated(entry: ItemCategoryHolder) {
            viewModel.updateEntry(entry)
        }

        override fun onEntriesLoaded(entries: MutableList<ItemCategoryHolder>) {
            viewModel.setEntries(entries)
        }

        override fun onProgressChanged(list: MutableList<DownloadProgress>?) {
            viewModel.updateProgress(list)
        }
    }

    /**
     * 将list中所有存储大小相加
     */
    private fun sumEntrySizes(list: List<ItemCategoryHolder>?) {
        // A null or empty list sums to 0. For example, finished entries of 100 and 250 bytes give
        // 350.
        val totalSize = list?.fold(0L) { acc, entry -> acc + entry.totalLength } ?: 0L
        showSpaceUsage(totalSize)
    }

    /**
     * Built at field init, but it gets events only once onCreate adds it to DownloadManager.
     */
    private val downloadObserver = DownloadEntryLoader(
        DownloadItemType.COURSE_VIDEO.type,
        null,
        downloadListener,
        DownloadEntryConverter(),
    )

    override fun getStatName(): String {
        return "下载管理"
    }

    /**
     * Only cancellation acts here; the non-Wi-Fi and continue callbacks are left empty in this
     * activity.
     */
    private val wifiListener = object : DownloadWifiObserver.WifiDownloadListener {
        override fun onNonWifiDetected() {
        }

        override fun onContinueDownload() {
        }

        override fun onCancelDownload() {
            viewModel.cancelDownloads()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initViews()
        observeViewModel()
        // Paired with removeListener in onDestroy, so the singleton does not keep holding this
        // activity's loader after the screen is gone.
        DownloadManager.getInstance().addListener(downloadObserver)
        // Registering it with the lifecycle lets its onResume and onPause start and stop Wi-Fi
        // monitoring along with this screen.
        wifiObserver = DownloadWifiObserver(this, wifiListener).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.getInstance().removeListener(downloadObserver)
    }

    private fun initViews() {
        val binding = viewBinding
        binding.leftIcon.setOnClickListener { finish() }
        binding.rightIcon.setOnClickListener { toggleManageMode(true) }
        binding.tvManage.setOnClickListener { toggleManageMode(false) }

        // Page order must match the tab constants: position 0 is TAB_DOWNLOADING and position 1 is
        // TAB_FINISHED.
        binding.pager.adapter = DownloadPagerAdapter(supportFragmentManager)
        SelnotiaNavigator(binding.root.context).bindPager(binding.tab, binding.pager)

        binding.pager.addOnPageChangeListener(PageChangeListener(binding, this))
    }

    private fun observeViewModel() {
        // Both tabs' manage-mode streams drive the same views, so the stream that emits last
        // decides them. In manage mode the storage bar is hidden and the manage text replaces the
        // right icon.
        viewModel.downloadingManageMode().observe(this) { val isManage = it
            viewBinding.flSpaceContainer.visibility = if (isManage) View.GONE else View.VISIBLE
            updateManageButtons(isManage)}
        viewModel.finishedManageMode().observe(this) {  val isManage = it
            viewBinding.flSpaceContainer.visibility = if (isManage) View.GONE else View.VISIBLE
            updateManageButtons(isManage)}
        viewModel.finishedEntries().observe(this) { sumEntrySizes(it) }
        // When a single entry reaches DOWNLOADED, used space is recomputed from the current
        // finished list. If that value is still null it counts as 0.
        viewModel.updatedEntry().observe(this) { entry ->
            if (entry.status == DownloadItemStatus.DOWNLOADED) {
                sumEntrySizes(viewModel.finishedEntries().value)
            }
        }
    }

    /**
     * Called by PageChangeListener as well as the buttons, and it acts on whichever tab currentTab
     * names at call time.
     */
    internal fun toggleManageMode(isManage: Boolean) {
        applyManageMode(isManage)
    }

    private fun applyManageMode(isManage: Boolean) {
        // Positions other than the two tab constants change nothing.
        when (currentTab) {
            TAB_DOWNLOADING -> viewModel.setDownloadingManageMode(isManage)
            TAB_FINISHED -> viewModel.setFinishedManageMode(isManage)
            else -> Unit
        }
    }

    private fun updateManageButtons(isManageMode: Boolean) {
        viewBinding.rightIcon.visibility = if (isManageMode) View.GONE else View.VISIBLE
        viewBinding.tvManage.visibility = if (isManageMode) View.VISIBLE else View.GONE
    }

    private fun showSpaceUsage(usedBytes: Long) {
        val remainBytes = StorageUtils.getAvailableDataBytes()
        val binding = viewBinding
        // The total covers only these entries plus free space, not the whole device. For example,
        // 1 GB used and 3 GB free give a 4 GB total.
        val totalBytes = usedBytes + remainBytes
        binding.spaceProgress.progress = (ContextUtils.ratio(usedBytes, totalBytes) * 100).toInt()
        // Keeps the raw used byte count on the bar alongside the scaled progress.
        binding.spaceProgress.tag = usedBytes
        binding.tvSpace.text =
            "已占用空间${FileSizeUtils.format(usedBytes)}, 剩余空间${FileSizeUtils.format(remainBytes)}"
    }

    /**
     * Back first leaves manage mode, checking the downloading tab before the finished one, and
     * closes the screen only when neither tab is in manage mode.
     */
    override fun onBackPressed() {
        when {
            viewModel.downloadingManageMode().value == true -> viewModel.setDownloadingManageMode(false)
            viewModel.finishedManageMode().value == true -> viewModel.setFinishedManageMode(false)
            else -> super.onBackPressed()
        }
    }

    /**
     * Affects only which tab later manage-mode toggles target; it does not move the pager.
     */
    internal fun setCurrentTab(position: Int) {
        currentTab = position
    }

    /**
     * With this behavior only the visible page's fragment is resumed. getItem returns a new
     * fragment and is used only for positions that have none yet.
     */
    class DownloadPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment =
            if (position == 0) DownloadingFragment() else DownloadFinishFragment()

        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "正在下载" else "下载完成"
    }

    companion object {
        /**
         * These values are pager positions and must stay in step with
         * DownloadPagerAdapter.getItem.
         */
        internal const val TAB_DOWNLOADING = 0
        internal const val TAB_FINISHED = 1

        fun launch(context: Context) {
            ContextUtils.startActivity(context, Intent(context, DownloadManagerActivity::class.java))
        }
    }
}
