/*
 * Shows a course's learning page: a header with the course details, a list of chapter categories
 * that expand into video rows, and buttons for materials, homework and contact.
 * CourseLearnViewModel holds the data, and onCreate observes its course detail, item list,
 * prerogative and download LiveData, pushing each change into the MultiTypeAdapter either
 * wholesale or through DiffUtil. Download events reach downloadListener between onStart and
 * onStop. Each one is handed to the view model and schedules a ThreadPool lookup that posts a
 * single-row redraw back after 50 ms. A pay-success broadcast only sets a flag, and the next
 * prerogative dialog pass uses that flag to open the contact dialog.
 */
package cn.selnotia.app.android.course

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.download.DownloadStatusChange
import cn.callalin.android.download.client.DownloadListenerAdapter
import cn.callalin.android.download.client.DownloadManager
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.course.viewmodel.CourseLearnViewModel
import cn.selnotia.app.android.databinding.SelnotiaCourseLearingActivityBinding
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.study.PayActivity
import cn.selnotia.app.android.utils.LifecycleAwareBroadcastReceiver
import cn.selnotia.app.android.utils.download.DownloadItemType

import livedata.PlayResultState

import state.StateBinder

import dialog.CommonDialog

import ly.ContactShareDialog
import feature.CourseDownloadLauncher
import ly.ShareTracker

import me.drakeet.multitype.Items

import category.CategoryItem
import category.CategoryItemBinder
import chapter.VideoItemDelegate

import oz.PrerogativeHelper

import q1.WebLauncher

import result.ActivityResultCallback
import result.ActivityResultLauncher

import repository.DownloadQueryHelper

import account.AccountChangeListener

import support.AccountChangeHandler
import sz.AnalyticsHelper
import sz.SpannableBuilder
import sz.ViewBindingDelegate
import sz.orDefault
import sz.startSafe

import download.ItemCategoryHolder

import me.drakeet.multitype.MultiTypeAdapter

/**
 * Serves as the click listener for the three action buttons and as the row-click listener for
 * videoDelegate. Both paths read the view model's current course detail, which is null until the
 * first load completes.
 */
class CourseLearningActivity : SelnotiaBaseActivity(), VideoItemDelegate.VideoItemListener, View.OnClickListener {

    /**
     * The binding is built from layoutInflater on first access, and onCreate hands its root to
     * setContentView before any view is used.
     */
    private val viewBinding: SelnotiaCourseLearingActivityBinding by ViewBindingDelegate(
        SelnotiaCourseLearingActivityBinding::class.java
    ) { layoutInflater }

    /**
     * Stays -1 when the launching intent has no EXTRA_COURSE_ID. The same id is used for every
     * view model load, share, download match and reminder key below.
     */
    private var courseId = -1L
    private var courseName: String? = null
    private val adapter = MultiTypeAdapter()
    /**
     * Set by payReceiver after a local payment succeeds, and cleared by showPrerogativeDialog when
     * it opens the contact dialog once.
     */
    private var contactPending = false
    /**
     * Binds ChapterVideoEntity rows and reports clicks back through onVideoClick. It gets the
     * course id and name in parseIntent, the view model in onCreate, and the learned video id
     * whenever that changes.
     */
    private val videoDelegate = VideoItemDelegate(this, this)
    /**
     * A login reloads the course detail with the same arguments as the first load, and logout is
     * ignored. The handler is added to AccountManager in onCreate.
     */
    private val accountListener = AccountChangeHandler(this, object : AccountChangeListener {
        override fun onLogin(user: AuthUser) {
            viewModel.loadCourseDetail(courseId, true, true)
        }

        override fun onLogout(user: AuthUser) {
        }
    })
    /**
     * Only sets a flag. The contact dialog opens later, the next time showPrerogativeDialog finds
     * the service granted with its remaining days outside the reminder window.
     */
    private val payReceiver = object : LifecycleAwareBroadcastReceiver(this) {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "cn.selnotia.app.android.LOCAL_PAY_SUCCESS" -> contactPending = true
            }
        }
    }
    /**
     * Attached only between onStart and onStop, so download events that happen while the page is
     * stopped never reach it.
     */
    private val downloadListener = object : DownloadListenerAdapter() {

        override fun onDownloadProgressChange(progress: List<DownloadProgress>) {
        }

        // The view model learns of every status change first. The listed statuses then schedule a
        // row redraw, and the group 2, 4 and 16 also asks DownloadRefreshTask to refresh a
        // lecture-note download. Any status not listed only updates the view model.
        override fun onDownloadStatusChange(statusChange: DownloadStatusChange) {
            updateDownloadState(statusChange.id, statusChange.newStatus)
            when (statusChange.newStatus) {
                64,
                512,
                128 ->
                    postDownloadRefresh(statusChange.id)

                2,
                4,
                16 ->
                    postDownloadRefresh(statusChange.id, true)

                8 ->
                    postDownloadRefresh(statusChange.id)
            }
        }

        // Completion redraws the row but, unlike a status change, sends no status to the view
        // model.
        override fun onDownloadCompleted(id: Long) {
            postDownloadRefresh(id)
        }

        // Removal passes a null status, so the view model receives the id with no new status.
        override fun onDownloadRemoved(id: Long) {
            postDownloadRefresh(id)
            updateDownloadState(id)
        }

        // Once the download service is bound, the course's download items are loaded, and their
        // LiveData then drives notifyVideoItems.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            super.onServiceConnected(name, service)
            viewModel.loadDownloadItems(courseId)
        }
    }

    /**
     * Hands the lookup to ThreadPool. refresh is true only for the status group 2, 4 and 16.
     */
    private fun postDownloadRefresh(itemId: Long, refresh: Boolean = false) {
        ThreadPool.execute(DownloadRefreshTask(itemId, refresh))
    }

    private fun updateDownloadState(itemId: Long, status: Int? = null) {
        viewModel.updateDownloadStatus(itemId, status)
    }

    /**
     * Resolves a download id to its stored entity and, for lecture notes, redraws the matching
     * chapter row. An id with no stored entity ends the task with no redraw.
     */
    inner class DownloadRefreshTask(
        private val itemId: Long,
        private val refresh: Boolean
    ) : Runnable {

        override fun run() {
            val entity = DownloadQueryHelper.findByDownloadId(itemId) ?: return
            // Only lecture-note downloads are refreshed in the download manager, and only when the
            // caller asked for it.
            if (entity.itemType == DownloadItemType.LECTURE_NOTE.type && refresh) {
                DownloadManager.getInstance().refreshDownload(itemId)
            }
            // The redraw is deferred by 50 ms rather than done inline from the pool
            // thread. The row is looked up on the main thread when the redraw runs.
            ToastUtils.postDelayed(Runnable {
                // only the first matching lecture note row is refreshed
                adapter.items.forEachIndexed { index, any ->
                    if (any is ChapterVideoEntity
                        && entity.itemType == DownloadItemType.LECTURE_NOTE.type
                        && any.chapterVideoId == entity.itemId
                    ) {
                        // Calls run directly instead of posting again, so the redraw uses the
                        // index that was just found.
                        ItemRefreshTask(index).run()
                        return@Runnable
                    }
                }
            }, 50L)
        }

        /**
         * Redraws one adapter position. The position is fixed when the task is created, so it only
         * points at the right row while the list is unchanged.
         */
        inner class ItemRefreshTask(private val position: Int) : Runnable {

            override fun run() {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * A missing extra leaves courseId at its current value and sets courseName to null. Both
     * values are copied into videoDelegate so its rows carry the same course.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, courseId)
        courseName = intent.getStringExtra(EXTRA_COURSE_NAME)
        videoDelegate.setCourseId(courseId)
        videoDelegate.setCourseName(courseName)
    }

    /**
     * showContactDialog also uses this name as the prefix of the contact dialog's stat name.
     */
    override fun getStatName(): String {
        return "课程学习"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.back.setOnClickListener { onBackPressed() }
        viewBinding.download.setOnClickListener {
            // Passes the course detail as it is now, which is null until courseDetail first emits.
            CourseDownloadActivity.start(this, viewModel.courseDetail.value)
        }
        viewBinding.share.setOnClickListener {
            AnalyticsHelper.onEvent(this, "点击分享")
            ShareTracker.shareCourse(courseId, courseName = courseName)
        }
        viewBinding.btnActionInfo.setOnClickListener(this)
        viewBinding.btnActionHomework.setOnClickListener(this)
        viewBinding.btnActionConcat.setOnClickListener(this)
        // Turning off change animations on the default animator makes notifyItemChanged rebind
        // rows in place rather than cross-fading them, which matters for the single-row redraws
        // triggered by downloads and the learned video.
        viewBinding.list.itemAnimator.let {
            if (it is DefaultItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        // A category row flips its own isExpanded flag, then asks the view model to add or drop
        // that chapter's videos; the new list comes back through dataList into applyItems.
        // ItemDiffCallback always reports category contents as changed, so the flipped flag gets
        // rebound.
        adapter.register(CategoryItem::class.java, CategoryItemBinder(object : CategoryItemBinder.CategoryItemListener {
            override fun onCategoryClick(categoryItem: CategoryItem) {
                if (categoryItem.isExpanded) {
                    categoryItem.isExpanded = false
                    viewModel.removeChapterVideos(categoryItem.id)
                } else {
                    categoryItem.isExpanded = true
                    viewModel.insertChapterVideos(categoryItem.id)
                }
            }
        }))
        // The delegate receives the view model before it is registered, and the list gets its
        // adapter before the observers below are attached.
        viewModel.run {
            videoDelegate.setViewModel(this)
            adapter.register(ChapterVideoEntity::class.java, videoDelegate)
            viewBinding.list.adapter = adapter
            // Ties loadStatus to the state layout, and pull-to-refresh repeats the initial load.
            StateBinder.bind(loadStatus, this@CourseLearningActivity, viewBinding.stateLayout)
            viewBinding.stateLayout.setOnRefreshListener {
                loadCourseDetail(courseId, true, true)
            }
            courseDetail.observe(this@CourseLearningActivity, Observer {
                bindCourseDetail(it)
            })
            dataList.observe(this@CourseLearningActivity, Observer {
                applyItems(it)
            })
            prerogative.observe(this@CourseLearningActivity, Observer {
                showPrerogativeDialog(it)
            })
            downloadItems.observe(this@CourseLearningActivity, Observer { items ->
                notifyVideoItems(items)
            })
            // The initial load; its results arrive through the observers registered just above.
            loadCourseDetail(courseId, true, true)
        }
        AccountManager.getInstance().addListener(accountListener)
        payReceiver.register(this, IntentFilter("cn.selnotia.app.android.LOCAL_PAY_SUCCESS"))
    }

    /**
     * A single holder is treated as one item's update: it redraws only the video rows whose
     * videoId matches it, and only when it is a course video of this course. An empty or
     * multi-item list redraws everything. Example: with courseId 42, one holder with groupId "42"
     * and itemId 7 redraws only rows with videoId 7, while a holder for another course redraws
     * nothing.
     */
    private fun notifyVideoItems(list: List<ItemCategoryHolder>) {
        if (list.size == 1) {
            val item = list.first()
            adapter.items.forEachIndexed { index, any ->
                if (any is ChapterVideoEntity
                    && item.itemType == DownloadItemType.COURSE_VIDEO.type
                    && item.groupId == courseId.toString()
                    && any.videoId == item.itemId
                ) {
                    adapter.notifyItemChanged(index)
                }
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The first population redraws everything and scrolls to the video the view model says to
     * resume; later lists are diffed against the previous one. Example: list [category, video 10,
     * video 11] with resolvePlayVideoId returning 11 gives position 2, and the list scrolls there.
     */
    private fun applyItems(list: List<Any>) {
        // Captured before setItems replaces it, so the diff below compares against the previous
        // contents.
        val oldList = adapter.items
        val newList = Items()
        newList.addAll(list)
        adapter.setItems(newList)
        // An empty old list means this is the first emission. The scroll also needs courseDetail
        // to be set already, or it is skipped.
        if (CollectionUtils.isEmpty(oldList)) {
            adapter.notifyDataSetChanged()
            viewModel.courseDetail.value?.let { course ->
                val videoId = viewModel.resolvePlayVideoId(course)
                // A non-positive id means there is no video to resume.
                if (videoId > 0) {
                    val position = list.indexOfFirst { any ->
                        any is ChapterVideoEntity
                                && any.videoId == videoId
                    }
                    if (position > 0) {
                        viewBinding.list.scrollToPosition(position)
                    }
                }
            }
        } else {
            //通过DiffUtil比较新旧列表后刷新
            DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList))
                .dispatchUpdatesTo(adapter)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the listener is attached only while the page is visible.
        DownloadManager.getInstance().addListener(downloadListener)
    }

    override fun onStop() {
        super.onStop()
        DownloadManager.getInstance().removeListener(downloadListener)
    }

    /**
     * Category rows match by id and video rows by videoId, and rows of different types never
     * match.
     */
    private class ItemDiffCallback(
        private val oldList: List<Any?>,
        private val newList: Items
    ) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            if (oldItem is CategoryItem && newItem is CategoryItem) {
                return oldItem.id == newItem.id
            } else if (oldItem is ChapterVideoEntity && newItem is ChapterVideoEntity) {
                return oldItem.videoId == newItem.videoId
            }
            return false
        }

        /**
         * Returns false only when both rows are categories. Every matched category therefore
         * rebinds and picks up its isExpanded flag, while matched videos are never rebound by the
         * diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem !is CategoryItem
                    || newItem !is CategoryItem
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }

    /**
     * Fills the header and colours the materials and homework buttons by whether the course has
     * each. The learned video id is also pushed into videoDelegate.
     */
    private fun bindCourseDetail(entity: CourseDetailEntity) {
        viewBinding.name.text = entity.name
        viewBinding.time.text = entity.duration
        viewBinding.period.text = "${entity.period}节课"
        videoDelegate.setLearnVideoId(entity.learnVideoId)
        viewBinding.btnActionInfo.run {
            if (entity.isExistMaterials) {
                setTextColor(ContextCompat.getColor(context, R.color.selnotia__main_black))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.selnotia__ic_course_info_blue, 0, 0, 0)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.selnotia__gray))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.selnotia__ic_course_info_gray, 0, 0, 0)
            }
        }
        viewBinding.btnActionHomework.run {
            if (entity.isExistQuestions) {
                setTextColor(ContextCompat.getColor(context, R.color.selnotia__main_black))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.selnotia__ic_course_exercise_blue, 0, 0, 0)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.selnotia__gray))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.selnotia__ic_course_exercise_gray, 0, 0, 0)
            }
        }
    }

    /**
     * Buttons are compared by identity with the binding's views. Materials and homework open only
     * when the loaded detail says they exist; before the detail loads, the flag falls back to
     * orDefault.
     */
    override fun onClick(v: View?) {
        if (v === viewBinding.btnActionInfo) {
            if (viewModel.courseDetail.value?.isExistMaterials.orDefault()) {
                CourseDownloadLauncher.start(this, courseId)
            } else {
                ToastUtils.showToast("暂无课程资料")
            }
        } else if (v === viewBinding.btnActionHomework) {
            if (viewModel.courseDetail.value?.isExistQuestions.orDefault()) {
                CourseHomeworkActivity.start(this, courseId)
            } else {
                ToastUtils.showToast("暂无课后习题")
            }
        } else if (v === viewBinding.btnActionConcat) {
            showContactDialog()
        }
    }

    /**
     * Does nothing when the detail or its contactUrl is null. The mini program url is passed on
     * even when it is null.
     */
    private fun showContactDialog() {
        viewModel.courseDetail.value?.contactUrl?.let { contactUrl ->
            val contactMiniProgramUrl =
                viewModel.courseDetail.value?.contactMiniProgramUrl
            ContactShareDialog.Builder(this@CourseLearningActivity)
                .setTitle("更有更多课程资料和服务")
                .setStatName("${getStatName()}-引流弹窗")
                .setMiniProgramUrl(contactMiniProgramUrl)
                .setContactUrl(contactUrl)
                .setMessage("联系老师获取一对一咨询")
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Positive-button listener used when the prerogative has no goods; it ignores both the dialog
     * and which button was pressed.
     */
    private object HomeLinkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            WebLauncher.open("https://portal.app.example/home?index=1")
        }
    }

    /**
     * Builds a notice that cannot be cancelled from the prerogative state. When granted, it shows
     * only if 1 to 5 days remain and no reminder is recorded for this course; outside that window,
     * a pending contact request is served instead. When not granted, it says the service expired,
     * and its negative button closes the page. With goodsId > 0 the positive button opens
     * PayActivity, otherwise a web page.
     */
    private fun showPrerogativeDialog(prerogative: PrerogativeEntity) {
        val hasGoods = prerogative.goodsId > 0
        val builder = CommonDialog.DialogBuilder(this)
            .setTitle("温馨提示")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
        if (prerogative.isGranted) {
            val expiryDays = PrerogativeHelper.getRemainingDays(prerogative.expiryTime)
            // Example: 3 remaining days go on to the reminder, while 0 or 6 days leave the dialog
            // unshown.
            if (1 > expiryDays || 5 < expiryDays) {
                if (contactPending) {
                    contactPending = false
                    showContactDialog()
                }
                return
            }
            // The reminder time is saved before the dialog is built, so any later emission for
            // this course stops here once isReminded reports it.
            if (PrerogativeHelper.isReminded(2, courseId)) {
                return
            } else {
                PrerogativeHelper.saveRemindTime(2, courseId, System.currentTimeMillis())
            }
            // In the granted case the negative button only dismisses the dialog.
            builder.setNegativeButton("稍后再说", null)
            if (hasGoods) {
                builder.setMessage(
                    SpannableBuilder()
                        .append("您的课程服务将于")
                        .appendWithColor("${expiryDays}天后", this, R.color.selnotia__color_alert)
                        .append("过期，之后将无法继续享受该课程的相关服务！")
                )
            } else {
                builder.setMessage(
                    SpannableBuilder()
                        .append("您的课程服务将于")
                        .appendWithColor("${expiryDays}天后", this, R.color.selnotia__color_alert)
                        .append("过期，目前该课程已经暂停销售，推荐你了解一下其他课程！")
                )
            }
        } else {
            // The dialog cannot be cancelled, so declining here always ends with the activity
            // finishing.
            builder.setNegativeButton(
                "稍后再说",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        finish()
                    }
                }
            )
            if (hasGoods) {
                builder.setMessage("您的课程服务已过期，无法继续享受该课程的相关服务")
            } else {
                builder.setMessage("您的课程服务已过期，目前该课程已经暂停销售，推荐你了解一下其他课程！")
            }
        }
        if (hasGoods) {
            builder.setPositiveButton("\u7acb\u5373\u7eed\u671f", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val intent = PayActivity.createIntent(this@CourseLearningActivity, prerogative.goodsId)
                    // Every result reloads the course detail, whatever resultCode says.
                    ActivityResultLauncher.from(this@CourseLearningActivity)
                        .startForResult(intent, 8583, object : ActivityResultCallback {
                            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                                viewModel.loadCourseDetail(courseId, true, false)
                            }
                        })
                }
            })
        } else {
            builder.setPositiveButton("立即了解", HomeLinkClickListener)
        }
        builder.show()
    }

    /**
     * Live chapters fetch a live URL and open it through WebLauncher. Other chapters open
     * CourseVideoActivity with the current detail and the download queue.
     */
    override fun onVideoClick(videoItem: ChapterVideoEntity, live: Boolean) {
        if (live) {
            // Each click creates a new status and url LiveData pair and observes both with this
            // activity as owner.
            val (status, url) = viewModel.observeLiveUrl(this, courseId, videoItem.chapterVideoId)
            // Loading shows the loading dialog, failure or error hides it and toasts a network
            // error, and any other state just hides it.
            status.observe(this, Observer { state ->
                when (state) {
                    is PlayResultState.LoadingState -> {
                        showLoading(null)
                    }

                    is PlayResultState.FailedState, is PlayResultState.ErrorState -> {
                        dismissLoadingDialog()
                        ToastUtils.showToast(R.string.selnotia__net_error)
                    }

                    else -> {
                        dismissLoadingDialog()
                    }
                }
            })
            // When the url arrives, the clicked video becomes the learned one in both the detail
            // and the delegate, and the whole list redraws. The learn record is then submitted
            // before the live page opens.
            url.observe(this, Observer { liveUrl ->
                viewModel.courseDetail.value?.run {
                    learnVideoId = videoItem.videoId
                    videoDelegate.setLearnVideoId(videoItem.videoId)
                    adapter.notifyDataSetChanged()
                }
                viewModel.submitLearnRecord(courseId, videoItem.videoId, videoItem.chapterVideoId)
                WebLauncher.open(liveUrl.liveUrl)
            })
        } else {
            // Does nothing if the detail has not loaded yet.
            viewModel.courseDetail.value?.run {
                CourseVideoActivity.launchForResult(
                    this@CourseLearningActivity,
                    this,
                    viewModel.downloadQueue,
                    videoItem.chapterVideoId,
                    9409,
                    object : ActivityResultCallback {
                        // Reads learnVideoId from the detail instance captured by run, so the
                        // delegate is resynced with whatever value that detail holds when the
                        // video page returns.
                        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            videoDelegate.setLearnVideoId(learnVideoId)
                            adapter.notifyDataSetChanged()
                        }
                    }
                )

            }
        }
    }

    /**
     * Resolved on every access rather than stored in a field; the listeners above reach the view
     * model through this getter too.
     */
    val viewModel: CourseLearnViewModel
        get() = vm(this, CourseLearnViewModel::class.java)

    companion object {

        const val EXTRA_COURSE_ID = "course_id"
        const val EXTRA_COURSE_NAME = "course_name"

        // Adds the name extra only when it is non-null, so parseIntent reads null in that case.
        fun start(context: Context, courseId: Long, courseNname: String?) {
            context.startSafe(Intent(context, CourseLearningActivity::class.java).apply {
                putExtra(EXTRA_COURSE_ID, courseId)
                courseNname?.let { putExtra(EXTRA_COURSE_NAME, it) }
            })
        }
    }
}
