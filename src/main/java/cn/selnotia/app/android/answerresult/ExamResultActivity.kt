/*
 * Shows the result of one exam: a header card with score, difficulty, counts and time, followed by
 * a per-category list, plus a button that asks for the whole paper to be corrected. In onCreate
 * the title bar, the correction button, the two list binders and the scroll listener are set up.
 * observeViewModel then assigns examVm and subscribes to its LiveData, and only after that does
 * loadExamFromIntent either load a saved exam by uuid or submit a local one. Each wrapper the view
 * model emits rebuilds the shared items list behind the adapter. The share action reads that same
 * cached wrapper and renders an offscreen card into a bitmap for ShareDialog.
 */
package cn.selnotia.app.android.answerresult

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answerresult.viewmodel.ExamResultViewModel
import cn.selnotia.app.android.databinding.SelnotiaExamResultActivityBinding
import cn.selnotia.app.android.databinding.SelnotiaShareExamResultBinding
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.sync.ExamResultResponse
import cn.selnotia.app.android.utils.eventbus.LiveBus

import resultitem.CategoryItemBinder
import resultitem.ExamResultItem
import resultitem.ExamResultItemBinder

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.ScreenUtils
import cn.callalin.android.core.utils.ToastUtils

import state.StateBinder

import iz.ServiceLocator

import java.text.SimpleDateFormat
import java.util.Random

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.roundToInt

import me.drakeet.multitype.Items


import text.AnswerTypeNames
import prerogative.CountdownCallback
import prerogative.DialogHelper
import prerogative.ReviewCountListener

import sz.AnalyticsHelper
import util.ContextUtils
import sz.LoginHelper
import helper.ShareDialog
import sz.SpannableBuilder
import helper.captureView
import android.text.style.AbsoluteSizeSpan

import me.drakeet.multitype.MultiTypeAdapter

import event.ExamEvent

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import image.ImageLoader

/**
 * 考试结果页
 */
class ExamResultActivity : BaseAnswerResultActivity() {

    private lateinit var viewBinding: SelnotiaExamResultActivityBinding
    /**
     * Read from the "label_id" extra and 0 when absent. It is passed to ConfigProvider to decide
     * whether the exam is treated as ShenLun-like and whether correct ratios are shown.
     */
    private var labelId = 0L
    // 支持批改
    private var supportCorrect = false
    /**
     * Assigned only in observeViewModel. Any handler that touches it, such as share, refresh or
     * correction, must not run before that call in onCreate.
     */
    private lateinit var examVm: ExamResultViewModel

    /**
     * Backing list for the adapter. The wrapper observer clears and refills it: one ExamResultItem
     * header first, then the CategoryData rows.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    /**
     * Builds the share card with a random background and caption image. If no result has loaded
     * yet it returns before filling any data. A logged-in user's avatar must load before the card
     * is bound, while a guest's card is bound at once.
     */
    private fun showShareDialog() {
        val root = viewBinding.root
        val shareBinding = SelnotiaShareExamResultBinding.inflate(LayoutInflater.from(root.context))

        // nextInt(7) + 1 ranges over 1..7, so the value 7 falls to else, which reuses background
        // 4.
        when (Random().nextInt(7) + 1) {
            1 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg1)
            2 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg2)
            3 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg3)
            4 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg4)
            5 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg5)
            6 -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg6)
            else -> shareBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg4)
        }
        // Same 1..7 range as above; 7 falls to else and picks caption image 7.
        when (Random().nextInt(7) + 1) {
            1 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img1)
            2 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img2)
            3 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img3)
            4 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img4)
            5 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img5)
            6 -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img6)
            else -> shareBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img7)
        }
        // Uses the last value the view model emitted. With nothing loaded, the share tap does
        // nothing after the images are picked.
        val response = examVm.wrapperLiveData.value?.examResponse ?: return
        shareBinding.exerciseType.text = "考试类型：" + response.examType + "(" + response.examName + ")"
        shareBinding.exerciseTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(response.createTime)
        val accountManager = AccountManager.getInstance()
        if (accountManager.isLogin()) {
            // The loading dialog stays up until the avatar request either fails or succeeds; both
            // callbacks dismiss it.
            showLoading("请稍等...")

            shareBinding.userName.text = AccountManager.getInstance().currentUser!!.nickname.toString()

            ImageLoader.displayImage(
                shareBinding.userAvatar,
                AccountManager.getInstance().currentUser!!.avatar,
                R.drawable.selnotia__ic_share_default_avatar,
                R.drawable.selnotia__ic_share_default_avatar,
                object : RequestListener<Drawable> {
                    // On failure no card is bound and no share dialog appears; the user sees only
                    // the toast.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        ToastUtils.showToast("分享失败")
                        dismissLoadingDialog()
                        // Returning true tells Glide the event is handled, so the listener takes
                        // care of the outcome itself.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?,
                        target: Target<Drawable>?, dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        dismissLoadingDialog()
                        // Returning true below keeps Glide from setting the drawable on the view,
                        // so it is set here before the card is captured.
                        shareBinding.userAvatar.setImageDrawable(resource)
                        bindShareCard(shareBinding, response)
                        return true
                    }
                }
            )
        } else {
            shareBinding.userName.text = "神秘人"
            bindShareCard(shareBinding, response)
        }
    }

    /**
     * Fills the card from the response, lays it out at a fixed size while detached, captures it
     * and opens ShareDialog. Whether the score and correct ratio appear depends on ConfigProvider
     * for labelId.
     */
    private fun bindShareCard(binding: SelnotiaShareExamResultBinding, response: ExamResultResponse) {
        val provider = ServiceLocator[ConfigProvider::class.java]
        // The score is hidden only for a ShenLun-like exam that is not yet corrected. Example:
        // ShenLun-like and isCorrected false gives showScore false, so scoreFinished shows
        // instead.
        val showScore = !(provider.isShenLunLikeExam(labelId) && !response.isCorrected)
        val showRatio = provider.showCorrectRatioInResultPage(labelId)

        binding.tvScore.text = ContextUtils.formatNumber(response.score)
        binding.scoreFinished.isVisible = showScore.not()
        binding.tvScore.isVisible = showScore
        binding.tvAllScore.isVisible = showScore
        binding.tvAllScore.text = "/" + response.totalScore.toInt()
        binding.tvDifficult.let { tvDifficult ->
            (tvDifficult.layoutParams as ConstraintLayout.LayoutParams).also {
                // tvDifficult is anchored to whichever of tvScore or scoreFinished is visible.
                // Without a score it also drops 7 units lower via ContextUtils.toPx.
                it.leftToRight = if (showScore) binding.tvScore.id else binding.scoreFinished.id
                it.topMargin = if (showScore) 0 else ContextUtils.toPx(7)
                // The params are assigned back so the changed constraint and margin take effect.
                tvDifficult.layoutParams = it
            }
        }
        binding.tvDifficult.text = "难度" + ContextUtils.formatNumber(response.difficulty, "0.0")
        // Without a score the title is the fixed generic text rather than response.title.
        binding.tvRank.text = "获得称号：" + if (showScore) response.title else "公考考生"
        binding.tvExamCount.text = response.questionCount.toString()
        // With showRatio the card shows the correct count under the "answered correctly" label;
        // otherwise it shows the answered count under the "answered" label.
        binding.tvCount.text = if (showRatio) "${response.correctCount}" else "${response.answeredCount}"
        binding.tvCountTitle.text = if (showRatio) "答对题数" else "已答题数"
        binding.llRightPercent.isVisible = showRatio
        // correctCount / questionCount * 100, rounded, e.g. 37 of 50 gives 74.
        binding.tvRightPercent.text = SpannableBuilder().append((ContextUtils.divide(response.correctCount, response.questionCount) * 100).roundToInt().toString()).append("%", AbsoluteSizeSpan(12, true))
        binding.tvCastTime.text = AnswerTypeNames.formatDuration(response.elapsed, 0L)

        // The inflated card is never attached to a window, so it is measured and laid out here at
        // exactly 375 by 667 dp. Without this step it would have no size to capture.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(DimenUtils.dip2px(375f), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(DimenUtils.dip2px(667f), View.MeasureSpec.EXACTLY)
        binding.root.measure(widthSpec, heightSpec)
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)

        val real = getSystemService(WINDOW_SERVICE) as WindowManager
        val bitmap = binding.root.captureView(ScreenUtils.getScreenWidth(real))
        // When captureView returns null, no dialog is shown.
        bitmap?.let {
            ShareDialog(binding.root.context, it, ShareDialog.Callback()).show()
        }
    }

    /**
     * Builds each category row's summary text. Config is looked up on every format call, so it
     * reads labelId as it stands at that moment.
     */
    private fun createDescriptionFormatter() = object : CategoryItemBinder.DescriptionFormatter {
        override fun format(item: CategoryData): String? {
            val showRatio = ServiceLocator[ConfigProvider::class.java].showCorrectRatioInResultPage(labelId)
            return if (showRatio) {
                // Example: correctCount 8 and totalCount 10 gives 80.0, shown as "80%".
                val correctRatio = ContextUtils.divide(item.correctCount, item.totalCount) * 100
                "答对 ${item.correctCount}/${item.totalCount}  |  正确率 ${correctRatio.roundToInt()}%  |  用时 ${AnswerTypeNames.formatElapsed(item.elapsed)}"
            } else {
                "已答 ${item.answeredCount}/${item.totalCount}  |  用时 ${AnswerTypeNames.formatElapsed(item.elapsed)}"
            }
        }
    }

    /**
     * A non-empty uuid extra loads a stored exam log. Otherwise the local sync id (0 if missing)
     * is submitted together with the correct flag. start() never sets the uuid, so it always takes
     * the submit path. The state layout's refresh calls this again.
     */
    private fun loadExamFromIntent() {
        val examUuid = intent.getStringExtra(EXAM_UUID_EXTRA)
        val correct = intent.getBooleanExtra(CORRECT_EXTRA, false)
        if (!TextUtils.isEmpty(examUuid)) {
            examVm.getExamLog(examUuid!!)
        } else {
            val localSyncId = intent.getLongExtra(LOCAL_SYNC_ID_EXTRA, 0L)
            examVm.submitExam(localSyncId, correct)
        }
    }

    /**
     * Switches the title bar between two looks: white title and icons over a transparent bar and
     * status bar, or black ones over white. The score tips strip changes background to match.
     */
    private fun applyStatusBarStyle(withTopBackground: Boolean) {
        val titleColor = if (withTopBackground) Color.WHITE else Color.BLACK
        val titleBarBackgroundColor = if (withTopBackground) Color.TRANSPARENT else Color.WHITE
        viewBinding.titleBar.setBackgroundColor(titleBarBackgroundColor)
        setStatusBarColor(titleBarBackgroundColor)
        viewBinding.titleBar.title.setTextColor(titleColor)
        viewBinding.titleBar.leftIcon.imageTintList = ColorStateList.valueOf(titleColor)
        viewBinding.titleBar.rightIcon.imageTintList = ColorStateList.valueOf(titleColor)

        if (withTopBackground) {
            viewBinding.scoreTips.setBackgroundColor(Color.parseColor("#4C363A3E"))
        } else {
            viewBinding.scoreTips.setBackgroundResource(R.drawable.selnotia__bg_tips_under_title_bar)
        }

        setStatusBarMode(if (withTopBackground) 0 else 1)
    }

    /**
     * Statistics name made of the label name plus a fixed suffix.
     */
    override fun getStatName(): String {
        return ContextUtils.getLabelName(labelId) + "-考试结果"
    }

    override fun parseIntent(intent: Intent) {
        // The key is the literal also written by start and startByUuid. SUPPORT_CORRECT_EXTRA is
        // only ever set by start, so startByUuid opens with it false.
        labelId = intent.getLongExtra("label_id", 0L)
        supportCorrect = intent.getBooleanExtra(SUPPORT_CORRECT_EXTRA, false)
    }

    /**
     * Creates the view model and binds its error LiveData to the state layout. It also registers
     * the observer that redraws the page on each result.
     */
    fun observeViewModel() {
        examVm = vm(this, ExamResultViewModel::class.java) as ExamResultViewModel

        StateBinder.bind(examVm.errorLiveData, this, viewBinding.stateLayout)
        viewBinding.stateLayout.setOnRefreshListener(object : StateLayout.OnRefreshListener {
            override fun onRefresh() {
                loadExamFromIntent()
            }
        })
        examVm.wrapperLiveData.observe(this, object : Observer<ExamResultViewModel.ExamResultWrapper> {
            override fun onChanged(value: ExamResultViewModel.ExamResultWrapper) {
                val response = value.examResponse
                val categoryList = value.categoryList
                // Each emission switches the state layout to content before the list is rebuilt.
                viewBinding.stateLayout.showContent()

                // The score tips are shown only when the total score differs from 100. Example:
                // 150 shows them; 100 hides them.
                val hasTotalScore = response.totalScore.compareTo(100f) != 0
                viewBinding.scoreTips.isVisible = hasTotalScore

                // 沈论
                val showCorrectBar = ServiceLocator[ConfigProvider::class.java].isShenLunLikeExam(labelId)
                        && (!LoginHelper.isLoggedIn() || !response.isCorrected)
                // The bottom correction bar is shown for ShenLun-like exams only while the user is
                // logged out or the paper is uncorrected.
                viewBinding.flBottom.isVisible = showCorrectBar

                items.clear()
                items.add(ExamResultItem(labelId, response))
                items.addAll(categoryList)
                // The whole list is replaced, so the adapter is told everything changed.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaExamResultActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        // The transparent style matches the list starting at the top. The scroll listener
        // re-applies the style from then on.
        applyStatusBarStyle(true)
        // Layout-fullscreen lets the content draw under the status bar, which is why the title bar
        // starts transparent.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarMode(0)

        viewBinding.titleBar.also {
            it.setBackgroundColor(Color.TRANSPARENT)
            it.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            it.leftIcon.setOnClickListener { onBackPressed() }
            it.title.text = "考试结果"
            it.rightIcon.setImageResource(R.drawable.selnotia__ic_share)
            it.rightIcon.setOnClickListener { showShareDialog() }
        }

        // Logs the tap and then goes through LoginHelper.checkLogin. Which callback runs depends
        // on whether the user was already logged in.
        viewBinding.tvSubmitCorrection.setOnClickListener {
            AnalyticsHelper.onEvent(this@ExamResultActivity, "点击提交批改")
            LoginHelper.checkLogin("考试结果页", object : LoginHelper.LoginCallback() {
                override fun onLoginSuccess(authUser: AuthUser) {
                    // Right after a fresh login, the bar stays visible only if the cached result
                    // is uncorrected; a missing result counts as uncorrected.
                    val isCorrected = examVm.wrapperLiveData.value?.examResponse?.isCorrected ?: false
                    viewBinding.flBottom.isVisible = isCorrected.not()
                }

                override fun onLoggedIn(authUser: AuthUser) {
                    // Without supportCorrect the request stops with a notice and never reaches
                    // DialogHelper.
                    if (!supportCorrect) {
                        ToastUtils.showToast("本试卷即将支持整卷批改，敬请关注")
                        return
                    }
                    DialogHelper.checkCorrection(true, object : CountdownCallback {
                        // The onPrerogative path asks the view model to correct the paper without
                        // showing the review dialog.
                        override fun onPrerogative(info: PrerogativeEntity) {
                            examVm.correctPaper()
                        }

                        override fun onRemainCount(integer: Int?) {
                            // A null remaining count shows nothing.
                            integer?.also {
                                DialogHelper.showReviewDialog(
                                    this@ExamResultActivity,
                                    it, true,
                                    object : ReviewCountListener {
                                        override fun cancel() = Unit

                                        override fun onResult(count: Int) {
                                            // A chosen count of 0 only shows a toast; any other
                                            // count triggers correctPaper.
                                            if (count == 0) {
                                                ToastUtils.showToast("您目前剩余的整卷批改次数为0")
                                                return
                                            }
                                            examVm.correctPaper()
                                        }
                                    }
                                )
                            }
                        }
                    })
                }
            })
        }

        adapter.register(
            ExamResultItem::class.java,
            ExamResultItemBinder(
                this,
                object : ExamResultItemBinder.Listener {
                    // For ordinary exams, equal correct and answered counts mean there are no
                    // wrong answers. Otherwise the exam is reopened by uuid. ShenLun-like exams
                    // instead use the view model's shenLunStatusList.
                    override fun onReviewWrongClick(item: ExamResultItem) {
                        val isShenLunLike = ServiceLocator[ConfigProvider::class.java].isShenLunLikeExam(item.labelId)
                        val response = item.response
                        if (!isShenLunLike) {
                            if (response.correctCount == response.answeredCount) {
                                ToastUtils.showToast("本次练习暂无错题")
                            } else {
                                AnswerActivity.launchByUuid(this@ExamResultActivity, response.uuid, item.labelId)
                            }
                        } else {
                            if (examVm.shenLunStatusList.isEmpty()) {
                                ToastUtils.showToast("本次练习暂无错题")
                            } else {
                                AnswerActivity.launchErrorQuestions(
                                    this@ExamResultActivity,
                                    examVm.shenLunStatusList,
                                    labelId
                                )
                            }
                        }
                    }
                }
            )
        )

        adapter.register(
            CategoryData::class.java,
            CategoryItemBinder(object : CategoryItemBinder.Listener {
                override fun onItemClick(view: View, item: CategoryData) {
                    AnalyticsHelper.onEvent(this@ExamResultActivity, "点击回顾专项")
                    // Does nothing until a result is loaded, since the uuid comes from the cached
                    // response.
                    val uuid = examVm.wrapperLiveData.value?.examResponse?.uuid ?: return
                    AnswerActivity.launchByTag(
                        this@ExamResultActivity,
                        uuid,
                        labelId, item.tagId
                    )
                }

                // Expansion state is kept in the view model rather than in the row.
                override fun onExpandClick(view: View, item: CategoryData) {
                    examVm.toggleExpand(item)
                }
            }, createDescriptionFormatter())
        )

        val layoutManager = LinearLayoutManager(this)
        viewBinding.recycler.layoutManager = layoutManager
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // The page counts as "at top" only when item 0 is the first visible one and its
                // top is within 40 dp of the list edge. Example: scrolled 30 dp gives transparent
                // style; 50 dp gives the white style.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    var isTopFullBackground = false
                    val childViewCount = layoutManager.findFirstVisibleItemPosition() == 0
                    if (childViewCount) {
                        val child = recyclerView.getChildAt(0)
                        if (abs(child?.top ?: 0).toFloat() < DimenUtils.dip2px(40f)) {
                            isTopFullBackground = true
                        }
                    }
                    applyStatusBarStyle(isTopFullBackground)
                }
            }
        )

        // Must run before loadExamFromIntent, because it assigns examVm.
        observeViewModel()
        loadExamFromIntent()
        // Each ExamEvent posted after subscription, but not one posted before, reloads the page
        // with that event's exam uuid.
        LiveBus.getLiveData(ExamEvent::class.java)
            .observeNotSticky(this, Observer {
                examVm.getExamLog(it.examUuid)
            })
    }

    companion object {
        const val EXAM_UUID_EXTRA = "exam_uuid"
        const val LOCAL_SYNC_ID_EXTRA = "local_sync_id"
        const val CORRECT_EXTRA = "correct"
        const val SUPPORT_CORRECT_EXTRA = "support_correct"

        /**
         * Opens the page for a locally synced exam, which goes through the submit path. The
         * correct flag is passed to submitExam.
         */
        @JvmStatic
        fun start(
            context: Context,
            labelId: Long,
            localSyncId: Long,
            correct: Boolean = false,
            // 是否支持整卷批改
            supportCorrect: Boolean = false
        ) {
            val intent = Intent(context, ExamResultActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra(LOCAL_SYNC_ID_EXTRA, localSyncId)
            intent.putExtra(CORRECT_EXTRA, correct)
            intent.putExtra(SUPPORT_CORRECT_EXTRA, supportCorrect)
            ContextUtils.startActivity(context, intent)
        }

        /**
         * Opens an existing exam by uuid. correct and supportCorrect are not set, so both read as
         * false.
         */
        @JvmStatic
        fun startByUuid(context: Context, labelId: Long, examUuid: String) {
            val intent = Intent(context, ExamResultActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra(EXAM_UUID_EXTRA, examUuid)
            ContextUtils.startActivity(context, intent)
        }
    }
}
