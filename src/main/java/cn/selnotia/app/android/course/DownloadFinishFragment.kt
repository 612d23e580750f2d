/*
 * Shows a list of downloaded videos, newest first, taken from the activity-scoped view model's
 * entries. In manage mode, which the view model toggles, the user can select rows and delete them.
 * Setup must attach click listeners, then build the RecyclerView, which creates binder, and only
 * then register observers, because the manage-mode observer uses binder. Tapping a row requires
 * login. A thread-pool task then checks the course privilege and video, and either opens the
 * player or posts a dialog back through runOnActivity. The items list is shared by the adapter and
 * by the selection, delete and sort logic.
 */
package cn.selnotia.app.android.course

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import api.PrerogativeApi
import api.VideoViewApi
import base.BaseBindingFragment
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.navigation.UrlNavigator
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaDownloadCommonFragmentBinding
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.study.PayActivity
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.course.viewmodel.DownloadManageViewModel
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import dialog.CommonDialog
import download.ItemCategoryHolder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import oy.DownloadItemBinder
import oz.PrerogativeHelper
import sz.AnalyticsHelper
import sz.ContextUtils
import sz.LoginHelper
import sz.SpacingItemDecoration
import sz.SpannableBuilder

// 下载完成
class DownloadFinishFragment: BaseBindingFragment<SelnotiaDownloadCommonFragmentBinding>() {

    /**
     * The adapter receives the items list itself, so changing items and then calling
     * notifyDataSetChanged is what refreshes the screen.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * activityViewModels scopes this view model to the host activity, so deletes and manage mode
     * go through the activity's shared instance.
     */
    private val viewModel : DownloadManageViewModel by activityViewModels()
    private val items = Items()
    /**
     * Assigned in initRecyclerView and read by the manage-mode observer, so it must be set before
     * observeViewModel runs.
     */
    private lateinit var binder : DownloadItemBinder
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        initRecyclerView()
        observeViewModel()
    }

    override fun onLazyLoad() {

    }

    override fun getStatName(): String {
        return "下载完成"
    }

    private fun initClickListeners() {
        binding.tvSelectAll.setOnClickListener { toggleSelectAll() }
        binding.tvDelete.setOnClickListener { showDeleteConfirmDialog() }
        binding.stateLayout.setEmptyText("暂无下载记录")
    }

    private fun toggleSelectAll() {
        // The button's own label holds the state: "全选" means a tap checks every row and flips the
        // label, and any other label unchecks all rows.
        val selectAll = binding.tvSelectAll.text == "全选"
        items.filterIsInstance<ItemCategoryHolder>().forEach { it.isChecked = selectAll }
        binding.tvSelectAll.text = if (selectAll) "取消全选" else "全选"
        // A full refresh is needed because every row's checkbox may have changed.
        adapter.notifyDataSetChanged()
    }

    private fun showDeleteConfirmDialog() {
        CommonDialog.DialogBuilder(requireActivity())
            .setMessage("确认删除所选中的视频吗？")
            .setTitle("温馨提示")
            .setNegativeButton("取消", CancelClickListener())
            .setPositiveButton("确认") { _, _ -> deleteSelectedItems() }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun deleteSelectedItems() {
        // Example: with three downloaded rows all checked, isDeleteAll is true and manage mode is
        // also switched off.
        val itemsToDelete = items.filterIsInstance<ItemCategoryHolder>().filter { it.isChecked }
        val isDeleteAll = itemsToDelete.size == items.size
        // Deletion goes through the view model, and this list only changes when entries() emits
        // again.
        viewModel.deleteItems(itemsToDelete)
        if (isDeleteAll) {
            // 退出编辑模式
            viewModel.setFinishedManageMode(false)
        }
        ToastUtils.showToast("删除成功")
    }

    private fun observeViewModel() {
        // Every emission rebuilds the whole displayed list through updateItems.
        viewModel.entries().observe(viewLifecycleOwner) {
            updateItems(it)
        }
        viewModel.finishedManageMode().observe(viewLifecycleOwner) {
            // The flag switches the checkboxes in every row through binder and shows the bottom
            // operation bar only while it is true.
            binder.setEditMode(it)
            adapter.notifyDataSetChanged()
            binding.llOperationContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun updateItems(list : List<ItemCategoryHolder>) {
        items.clear()
        // Only DOWNLOADED entries are kept. For example, entries with timestamps 100 and 300 are
        // shown as 300, then 100.
        items.addAll(list.filter { it.status == DownloadItemStatus.DOWNLOADED }.sortedWith(ItemTimeComparator()))
        adapter.notifyDataSetChanged()
        // Runs after each rebuild, so an empty list shows the empty text set in
        // initClickListeners.
        updateStateLayout()
    }

    // 按时间倒序排列
    private class ItemTimeComparator : Comparator<ItemCategoryHolder> {
        override fun compare(o1: ItemCategoryHolder, o2: ItemCategoryHolder): Int {
            // Passing o2 first reverses the natural order, which gives a descending sort with the
            // newest first.
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    private fun updateDeleteButton() {
        // Delete stays enabled while at least one row is checked, and this is recomputed on each
        // checkbox change.
        val enable = items.find {
            it is ItemCategoryHolder && it.isChecked
        } != null
        binding.tvDelete.isEnabled = enable
    }

    private fun updateStateLayout() {
        // The state layout is chosen only by whether the filtered list is empty.
        if (items.isEmpty()) {
            binding.stateLayout.setState(5)
        } else {
            binding.stateLayout.setState(2)
        }
    }

    fun initRecyclerView() {
        binding.recycleView.setBackgroundColor(Color.WHITE)

        val recyclerView = binding.recycleView
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            // With change animations off, the frequent full refreshes from checkbox and mode
            // changes redraw rows in place without a cross-fade.
            animator.supportsChangeAnimations = false
        }
        // 设置item间距
        binding.recycleView.addItemDecoration(SpacingItemDecoration(ContextUtils.dp(20)))

        recyclerView.adapter = adapter
        // The binder starts with false, and edit mode is set later by the manage-mode observer.
        binder = DownloadItemBinder(false, object : DownloadItemBinder.Listener {
            override fun onCheckedChanged(boxView: CompoundButton, isChecked: Boolean) {
                updateDeleteButton()
            }

            override fun onItemClick(item: ItemCategoryHolder) {
                AnalyticsHelper.onEvent("下载管理-下载完成tab-点击视频单元")
                // Only onLoginSuccess is overridden, so the item opens only after a successful
                // login.
                LoginHelper.requireLogin("我的缓存", object : LoginHelper.LoginCallback() {
                    override fun onLoginSuccess(authUser: AuthUser) {
                        openDownloadItem(item)
                    }
                })
            }
        })
        // The binder must be registered for ItemCategoryHolder before rows of that type can be
        // bound.
        adapter.register(ItemCategoryHolder::class.java, binder)
        adapter.items = items
    }

    private class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    private fun openDownloadItem(item: ItemCategoryHolder) {
        // Each value is required: a missing or non-numeric group id, a missing source id, extra
        // info that isn't video info, or a missing chapter video id makes the tap do nothing.
        val courseId = item.groupId?.toLongOrNull() ?: return
        val sourceId = item.sourceId ?: return
        val extra = item.extraInfo as? VideoDownloadExtraInfo ?: return
        val chapterVideoId = extra.video?.chapterVideoId ?: return
        // Network calls run on the thread pool and UI work returns through runOnActivity.
        // runCatching turns any exception here into the network-error toast.
        ThreadPool.execute(Runnable {
            runCatching {
                // If the fragment has no activity any more, the task stops before any request.
                val activity = activity ?: return@Runnable
                // The same constant 2 is also passed to the reminder helpers in checkPrerogative.
                val prerogatives = PrerogativeApi().getPrerogative(courseId.toLong(), 2)
                val dialogBuilder = CommonDialog.DialogBuilder(activity)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setCheckBoxText("确认删除当前视频")
                    .setStackButtons(true)
                var checkExpired = true
                if (prerogatives.isGranted) { // 有权益
                    val videoView = VideoViewApi().getVideoView(courseId.toLong(), chapterVideoId)
                    // The video counts as still present only if a view is returned and its source
                    // id matches the downloaded one. Otherwise the "removed" message is shown.
                    if (videoView != null && videoView.video?.sourceId == sourceId) {
                        // A true result means a renewal reminder was just posted, so this tap
                        // returns without launching playback.
                        checkExpired = checkPrerogative(prerogatives, courseId.toLong())
                        if (checkExpired) {
                            return@Runnable
                        }
                        // 存在该视频，进入学习界面
                        runOnActivity {
                            CourseVideoActivity.launchFromDownload(activity, item, videoView.viewDuration)
                        }
                        return@Runnable
                    }
                    // In this branch and the ones below, handleDeleteConfirm deletes the download
                    // only if the dialog's checkbox is ticked.
                    dialogBuilder.setMessage("当前课程有调整，对应视频已被移除")
                        .setPositiveButton("我知道了") { dialog, _ ->
                            handleDeleteConfirm(dialog, item)
                        }
                } else {
                    dialogBuilder.setNegativeButton("稍后再说") { dialog, _ ->
                        handleDeleteConfirm(dialog, item)
                    }
                    // A goodsId of 0 leads to the offer to browse other courses. Any other value
                    // opens the pay page for that goodsId.
                    if (prerogatives.goodsId == 0L) {
                        dialogBuilder.setMessage("当前视频对应的课程已经暂停销售，推荐您了解一下其他课程！")
                            .setPositiveButton("立即了解") { dialog, _ ->
                                handleDeleteConfirm(dialog, item)
                                UrlNavigator.navigate("https://nav.example/course/home")
                            }
                    } else {
                        dialogBuilder.setMessage("您没有当前课程视频的播放权限，请开通权限")
                            .setPositiveButton("立即开通") { _, _ ->
                                ContextUtils.startActivity(activity, PayActivity.createIntent(activity, prerogatives.goodsId))
                            }
                    }
                }
                // Every branch that doesn't return earlier ends here, and the finished dialog is
                // shown through runOnActivity.
                runOnActivity({
                    dialogBuilder.show()
                })
            }.onFailure {
                ToastUtils.showToast(R.string.selnotia__net_error)
            }
        })
    }

    private fun handleDeleteConfirm(dialog: DialogInterface?, item: ItemCategoryHolder) {
        // The safe cast means only a CommonDialog with its checkbox ticked triggers a delete;
        // anything else does nothing.
        if ((dialog as? CommonDialog)?.isChecked == true) {
            viewModel.deleteItems(listOf(item))
        }
    }

    private fun runOnActivity(runnable: ((Activity) -> Unit)) {
        // The block runs later through ToastUtils.post, and the activity is checked again at that
        // point because the fragment may have detached, or the activity started finishing, while
        // the request ran.
        ToastUtils.post({
            val activity = activity ?: return@post
            if (activity.isFinishing) {
                return@post
            }
            runnable.invoke(activity)
        })
    }

    /**
     * Returns true only when the privilege is granted, the remaining days are in 1..5, and
     * isReminded is false. For example, 3 days with no reminder posts the dialog and returns true,
     * while 0 or 7 days returns false.
     */
    private fun checkPrerogative(prerogatives: PrerogativeEntity, courseId: Long): Boolean {
        if (prerogatives.isGranted) {
            val days =  PrerogativeHelper.getRemainingDays(prerogatives.expiryTime)
            if (days in 1..5) {
                if (PrerogativeHelper.isReminded(
                        2,
                        courseId
                    )) {
                    return false
                }
                runOnActivity { activity ->
                    val spannableStr = SpannableBuilder()
                        .append("您的课程服务将于")
                        .appendWithColor("${days}天后", activity, R.color.selnotia__color_alert)
                        .append("过期，之后将无法继续享受该课程的相关服务！")
                    CommonDialog.DialogBuilder(activity)
                        .setTitle("温馨提示")
                        .setMessage(spannableStr)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton("立即续期") { _, _ ->
                            ContextUtils.startActivity(activity, PayActivity.createIntent(activity, prerogatives.goodsId))
                        }
                        .setNegativeButton("稍后再说", null)
                        .show()
                    // The remind time is saved for this course when the dialog is shown, which
                    // gives isReminded a record to check on later taps.
                    PrerogativeHelper.saveRemindTime(2, courseId, System.currentTimeMillis())
                }
                return true
            }
        }
        return false
    }

}
