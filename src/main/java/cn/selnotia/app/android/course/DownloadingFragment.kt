/*
 * Shows the downloads that are not yet finished as a list, with per-row pause, resume and restart
 * and a multi-select delete in edit mode. onViewCreated wires the clicks, builds the RecyclerView
 * and its binder, then subscribes to three streams from the shared view model. Entries rebuild the
 * items list, progress updates row lengths in place, and the manage-mode flag toggles the binder's
 * edit mode and the operation bar. The items instance is given to the adapter once, so every
 * change edits that list instead of replacing it. Delete and mobile-data prompts go through
 * confirmation dialogs before reaching the view model or DownloadManager.
 */
package cn.selnotia.app.android.course

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseBindingFragment
import dialog.CommonDialog
import dialog.CommonDialog.DialogBuilder
import cn.callalin.android.download.DownloadProgress
import cn.selnotia.app.android.databinding.SelnotiaDownloadCommonFragmentBinding
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.selnotia.app.android.course.viewmodel.DownloadManageViewModel
import download.DownloadManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import download.ItemCategoryHolder
import oy.DownloadingItemBinder
import sz.DownloadSettings
import sz.SpacingItemDecoration
import sz.dp
import sz.orDefault

class DownloadingFragment : BaseBindingFragment<SelnotiaDownloadCommonFragmentBinding>() {

    /**
     * Assigned in initRecyclerView and read by the edit-mode observer, so initRecyclerView has to
     * run before observeViewModel.
     */
    lateinit var binder: DownloadingItemBinder
    val adapter = MultiTypeAdapter()
    /**
     * Scoped to the activity, so list, progress and mode state are shared with anything else using
     * the same activity scope.
     */
    private val viewModel: DownloadManageViewModel by activityViewModels()
    /**
     * This is the same instance the adapter holds after initRecyclerView, so assigning a new Items
     * here would detach the list from the adapter.
     */
    var items: Items = Items()

    override fun getStatName(): String = "正在下载"

    override fun onLazyLoad() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        initRecyclerView()
        // Runs last because the mode observer dereferences the lateinit binder.
        observeViewModel()
    }

    private fun bindClickListeners() {
        binding.tvSelectAll.setOnClickListener { toggleSelectAll() }
        binding.tvDelete.setOnClickListener { showDeleteConfirm() }
        binding.stateLayout.setEmptyText("暂无下载记录")
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so a recreated view does not stack duplicate
        // observers.
        viewModel.entries().observe(this@DownloadingFragment.viewLifecycleOwner) { list -> refreshItems(list) }
        viewModel.progress().observe(this@DownloadingFragment.viewLifecycleOwner) { list -> updateProgress(list) }
        viewModel.downloadingManageMode().observe(this@DownloadingFragment.viewLifecycleOwner) { isEdit ->
            this@DownloadingFragment.binder.setEditMode(isEdit)
            adapter.notifyDataSetChanged()
            binding.llOperationContainer.visibility = if (isEdit) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the list from scratch. Downloaded entries are dropped and the rest are ordered by
     * id, highest first, so ids 3, 9, 5 become 9, 5, 3.
     */
    private fun refreshItems(list: List<ItemCategoryHolder>) {
        items.clear()
        val filtered = list.filter { it.status != DownloadItemStatus.DOWNLOADED }
        items.addAll(filtered.sortedWith(DescendingIdComparator()))
        this@DownloadingFragment.updateStateLayout()
        adapter.notifyDataSetChanged()
    }

    /**
     * Each progress record is checked against every item by id. A match copies both lengths and
     * repaints only that row, and records with no matching id are ignored. The cost grows with the
     * number of records times the number of items.
     */
    private fun updateProgress(list: List<DownloadProgress>) {
        for (progress in list) {
            items.forEachIndexed { index, item ->
                if (item is ItemCategoryHolder && item.id == progress.id) {
                    item.totalLength = progress.contentLength
                    item.downloadedLength = progress.currentLength
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun updateStateLayout() {
        // 5 shows the empty view, 2 the content
        if (items.isEmpty()) {
            binding.stateLayout.setState(5)
        } else {
            binding.stateLayout.setState(2)
        }
    }

    private fun toggleSelectAll() {
        // The label is the toggle state. If it shows the select-all text, every holder is checked
        // and the label switches to the cancel text; otherwise every holder is unchecked.
        val selectAll = binding.tvSelectAll.text == "全选"
        items.forEach { (it as? ItemCategoryHolder)?.isChecked = selectAll }
        binding.tvSelectAll.text = if (selectAll) "取消全选" else "全选"
        adapter.notifyDataSetChanged()
        updateDeleteButton()
    }

    private fun updateDeleteButton() {
        // Enabled only while at least one holder is checked, so an empty list disables it.
        binding.tvDelete.isEnabled = items.any { it is ItemCategoryHolder && it.isChecked }
    }

    private fun showDeleteConfirm() {
        DialogBuilder(requireActivity())
            .setMessage("确认删除所选中的视频吗？")
            .setTitle("温馨提示")
            .setNegativeButton("取消", CancelDeleteListener)
            .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface?, i: Int) {
                    deleteSelectedItems()
                }
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun deleteSelectedItems() {
        val selected = items.filter { it is ItemCategoryHolder && it.isChecked }
        // True when every row is selected, and in that case manage mode is also switched off after
        // deletion.
        val deleteAll = selected.size == items.size

        viewModel.deleteItems(selected)
        if (deleteAll) {
            viewModel.setDownloadingManageMode(false)
        }
        ToastUtils.showToast("删除成功")
    }

    private fun showMobileDataWarning(item: ItemCategoryHolder) {
        DialogBuilder(requireActivity())
            .setMessage("您当前处于非Wi-Fi网络，下载将损耗手机流量，确定继续下载吗？")
            .setCheckBoxText("下次不再提示")
            .setCheckBoxChecked(true)
            .setTitle("温馨提示")
            .setNegativeButton("取消下载", CancelDownloadListener)
            .setPositiveButton("继续下载", ContinueDownloadListener(item))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    fun initRecyclerView() {
        binding.recycleView.setBackgroundColor(Color.WHITE)
        binding.recycleView.layoutManager = LinearLayoutManager(activity)
        binding.recycleView.addItemDecoration(SpacingItemDecoration(dp(20)))
        (binding.recycleView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recycleView.adapter = adapter

        binder = DownloadingItemBinder(false, object : DownloadingItemBinder.ItemActionListener {
            override fun onItemAction(view: View, downloadItem: ItemCategoryHolder, position: Int) {
                // Status is set locally before calling DownloadManager, so the repaint at the end
                // already shows the new state.
                when (downloadItem.status) {
                    DownloadItemStatus.PAUSE -> {
                        if (NetworkUtils.isNetworkConnected()) {
                            // On mobile data with prompting still enabled, the dialog decides.
                            // Status stays unchanged here, and ContinueDownloadListener sets
                            // WAITING if the user continues.
                            if (!NetworkUtils.isWifiConnected() && DownloadSettings.shouldPromptNonWifi()) {
                                showMobileDataWarning(downloadItem)
                            } else {
                                downloadItem.status = DownloadItemStatus.WAITING
                                DownloadManager.resume(downloadItem)
                            }
                        } else {
                            ToastUtils.showToast("请检查网络连接")
                        }
                    }
                    DownloadItemStatus.DOWNLOADING,
                    DownloadItemStatus.WAITING -> {
                        downloadItem.status = DownloadItemStatus.PAUSE
                        DownloadManager.pause(downloadItem)
                    }
                    else -> {
                        downloadItem.status = DownloadItemStatus.WAITING
                        downloadItem.downloadedLength = 0
                        DownloadManager.restart(downloadItem)
                    }
                }
                adapter.notifyItemChanged(position)
            }

            override fun onSelectChanged(view: CompoundButton, checked: Boolean) {
                updateDeleteButton()
            }
        })

        adapter.register(ItemCategoryHolder::class.java, binder)
        // Attaching the shared list here lets later in-place edits to items reach the adapter.
        adapter.items = items
    }

    object CancelDeleteListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {}
    }

    object CancelDownloadListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {}
    }

    class ContinueDownloadListener(private val item: ItemCategoryHolder) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            val dialog = di as? CommonDialog
            // If the dialog is not a CommonDialog, the value is null and orDefault falls back to
            // false. A ticked box turns off the non-Wi-Fi prompt for later downloads.
            if (dialog?.isChecked.orDefault(false)) {
                DownloadSettings.setPromptNonWifi(false)
            }
            item.status = DownloadItemStatus.WAITING
            DownloadManager.resume(item)
        }
    }

    private class DescendingIdComparator : Comparator<ItemCategoryHolder> {
        override fun compare(o: ItemCategoryHolder, o1: ItemCategoryHolder): Int {
            // Arguments are swapped so larger ids sort first: comparing 3 with 9 yields a positive
            // result, which places 9 ahead.
            return compareValues(o1.id, o.id)
        }
    }
}
