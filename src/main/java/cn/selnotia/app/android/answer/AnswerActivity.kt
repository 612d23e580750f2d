/*
 * Hosts one question-answering session, choosing its behaviour from integer extras in the
 * launching intent: the label id, the answer type and a related id. Those extras feed a custom
 * view-model factory, and the resulting AnswerViewModel drives everything through LiveData. Load
 * state is bound to the state layout, the question-code list rebuilds the pager adapter, the
 * current code moves the pager, and the sort mode triggers a reload. Title-bar callbacks (back
 * handling and the countdown timer) are registered once, only after the first question data
 * arrives. The companion's launch helpers write the extras that the factory and onCreate later
 * read back.
 */
package cn.selnotia.app.android.answer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import answerkey.AnswerKeyGenerator

import answerui.AnswerSettingDialog
import answerui.AnswerUtils
import text.AnswerTypeNames
import answerui.ExamTipsDialog
import answerui.PagerEndListener
import answerui.QuestionPagerAdapter

import bottombaritem.BottomBarItem

import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.LifecycleAwareTimer
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator
import cn.selnotia.app.android.answer.logic.ChapterTipsLogic
import cn.selnotia.app.android.answer.logic.DraftLogic
import cn.selnotia.app.android.answer.logic.PrerogativeExpireTipLogic
import cn.selnotia.app.android.answer.logic.RandomExerciseTipLogic
import cn.selnotia.app.android.answer.logic.SyncStatusLogic
import cn.selnotia.app.android.answer.logic.UserTipLogic
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.dataprovider.TextDataProvider
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExerciseCountChangedEvent

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.core.utils.UiUtils

import events.ReviewClosedEvent
import events.SettingOpenedEvent

import answerui.PagerEndDetector
import util.ContextUtils
import sz.AnalyticsHelper

import imageviewer.ImagePreviewFragment

import java.io.Serializable

import kotlin.math.abs

import iz.ServiceLocator

import richtext.QuestionContentView

import livedata.PlayResultState

import state.bindStateLayout

import theme.ThemeManager

import titlebar.TitleMiddleFactory

class AnswerActivity : SelnotiaBaseActivity(), QuestionContentView.OnImageClickListener, ImagePreviewFragment.OnBackListener {

    lateinit var viewBinding: cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding

    /**
     * Only AnswerViewModel gets custom construction; every other class falls through to the
     * default application factory.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.AndroidViewModelFactory(ArchApp.getApp()) {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == AnswerViewModel::class.java) {

                    // Missing extras default to 0 here, so a launch without a label or type still
                    // builds a model with label 0 and type 0.
                    val labelId = intent.getLongExtra("label_id", 0L)
                    val answerType = intent.getIntExtra(AnswerActivity.answerTypeKey, 0)
                    val relatedId = intent.getLongExtra("related_id", 0L)
                    // The key is derived only from these three intent values, so two launches with
                    // the same label, type and related id produce the same code.
                    val debugCode = AnswerKeyGenerator.create(labelId, answerType, relatedId)

                    // The data provider is looked up with the intent extras, so the launch
                    // helpers' extras choose or configure it.
                    val provider = ServiceLocator.get(AnswerDataProvider::class.java, intent.extras)

                    val model = AnswerViewModel(ArchApp.getApp(), labelId, answerType, provider, debugCode)
                    // The model is hooked to this activity as soon as it is built, before any
                    // caller reads its LiveData.
                    model.observe(this@AnswerActivity)
                    @Suppress("UNCHECKED_CAST")
                    return model as T
                } else {
                    val model = super.create(modelClass)
                    @Suppress("UNCHECKED_CAST")
                    return model as T
                }
            }

        }
    }

    /**
     * Builds the analytics prefix as label name, a dash, a mode name and a fixed suffix. For type
     * 2 the mode depends on the related id. For example, related_id 5 takes the first text, while
     * a missing extra reads as -1 and takes the second.
     */
    val modeTitle: String
        get() {
            return ContextUtils.getLabelName(viewModel.labelId) + "-" + (if (viewModel.answerType == 2) {
                if (intent.getLongExtra("related_id", -1L) > 0L) {
                    "真题模考"
                } else {
                    "模拟考试"
                }
            } else {
                AnswerTypeNames.nameOf(viewModel.answerType)
            }) + "模式"
        }

    val viewModel: AnswerViewModel
        get() {
            return vm(this, AnswerViewModel::class.java)
        }

    /**
     * Types 13 and 14 share one label, and any type not listed falls to the default label.
     */
    override fun getStatName(): String {
        return ContextUtils.getLabelName(viewModel.labelId) + "做题-" + when (viewModel.answerType) {
            2 -> "模考练习"
            3 -> "错题练习"
            4 -> "回顾错题"
            5 -> "回顾试卷"
            13, 14 -> "回顾专项"
            else -> {
                "常规练习"
            }
        }
    }

    /**
     * Three outcomes are possible. If any question state was recorded, a count-changed event is
     * posted and the result page opens. With none recorded and refresh false, the result page
     * opens without the event. With none recorded and refresh true, the screen simply closes. Back
     * presses pass true, while the pager end passes false.
     */
    fun finishExercise(refresh: Boolean) {
        if (viewModel.getStateCount() > 0) {
            LiveBus.post(ExerciseCountChangedEvent(viewModel.labelId))
            gotoResultPage()
        } else if (!refresh) {
            // 否则，直接跳转到结果页
            gotoResultPage()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // modeTitle reads viewModel, so this first access is where the factory runs. It must come
        // after super.onCreate, because the intent and the view-model store are needed.
        AnalyticsHelper.onEvent(modeTitle + "-开始练习")
        viewBinding = cn.selnotia.app.android.databinding.SelnotiaAnswerActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)

        observeThemeChanges()
        setStatusBarColor(Color.TRANSPARENT)

        val decorView: View = getWindow().getDecorView()
        // These flags let content draw under the status bar, which is why the two inset listeners
        // below pad their views by the top inset.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        decorView.systemUiVisibility = decorView.systemUiVisibility or option

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.mainContent) { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
        // The draft layout gets the same top padding so it is not hidden under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.draftLayout) { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }

        val model = viewModel

        // The title middle view is chosen from the answer type plus whether the answer-mode extra
        // equals 1.
        addTitleMiddleView(model.answerType, intent.getIntExtra(AnswerActivity.answerModeKey, 0) == 1)
        // 添加底部功能
        setupBottomBar()
        // For type 2 the container stays hidden until setupTitleBar makes it visible after data
        // loads.
        if (model.answerType == 2) {
            // 考试模式下先隐藏，数据加载后再显示
            viewBinding.titleMiddleContainer.visibility = View.GONE
        }

        // Each tip and logic helper is a lifecycle observer, so it follows this activity's
        // lifecycle callbacks once registered.
        lifecycle.addObserver(UserTipLogic())
        lifecycle.addObserver(RandomExerciseTipLogic())
        lifecycle.addObserver(PrerogativeExpireTipLogic())
        lifecycle.addObserver(SyncStatusLogic())
        lifecycle.addObserver(DraftLogic())
        lifecycle.addObserver(ChapterTipsLogic())

        viewBinding.back.setOnClickListener { onBackPressed() }

        // Settings open only when the state layout reports state 2; in any other state the click
        // does nothing.
        viewBinding.setting.setOnClickListener {
            val stateLayout = viewBinding.stateLayout
            if (stateLayout.getState() == 2) {
                LiveBus.post(SettingOpenedEvent())
                val builder = createSettingBuilder()
                builder.show(supportFragmentManager, "answer_setting")
            }
        }

        // Returning true consumes the long press, so the normal click handler does not also fire.
        // Nothing is copied while no current code is set.
        viewBinding.setting.setOnLongClickListener {
            val code = model.currentQuestionCode().value
            if (code != null) {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("code", code))
                ToastUtils.showToast("已复制题目ID")
            }
            true
        }

        // 以下是页面的数据绑定
        val liveData = model.loadStateLiveData
        liveData.bindStateLayout(this, viewBinding.stateLayout)
        viewBinding.stateLayout.setOnRefreshListener(RefreshListener(model))
        // When loading succeeds, the bottom padding is reset to 0 and the other three sides are
        // kept.
        model.loadStateLiveData.observe(this) { t ->
            if (t is PlayResultState.SuccessState) {
                val p = viewBinding.stateLayout.getPaddingTop()
                viewBinding.stateLayout.setPadding(viewBinding.stateLayout.getPaddingLeft(), p, viewBinding.stateLayout.getPaddingRight(), 0)
            }
        }

        // The config's page type picks one of two layouts. Type 1 shows a single fragment in the
        // container, and anything else uses the swipeable pager.
        if (ServiceLocator.get(ConfigProvider::class.java).answerPageType(model.labelId, model.answerType) == 1) {
            // 如果是申论，则展示申论专用view
            viewBinding.questionPager.visibility = View.GONE
            viewBinding.questionContainer.visibility = View.VISIBLE
            // Each new paper replaces the fragment in the container, and setupTitleBar only
            // registers its callbacks on the first emission.
            model.shenLunPaperLiveData.observe(this) { paper ->
                val f = ServiceLocator.get(QuestionFragmentFactory::class.java, null).makeFragment(paper.materials, paper.questions)
                supportFragmentManager.beginTransaction()
                        .replace(viewBinding.questionContainer.id, f).commit()

                // 刷新titlebar
                setupTitleBar()
            }
        } else {
            viewBinding.questionPager.visibility = View.VISIBLE
            // Swiping reports the newly selected code back to the model, which closes the loop
            // with the current-code observer below.
            val pageChangeListener = QuestionPageChangeListener(model)
            viewBinding.questionPager.addOnPageChangeListener(pageChangeListener)
            val endDetector = PagerEndDetector()
            endDetector.attach(viewBinding.questionPager,
                    object : PagerEndListener() {
                        // Past the last page, type 2 asks to submit, other types with recorded
                        // answers go to results, and the rest keep the detector's default
                        // handling.
                        override fun onReachEnd() {
                            if (model.answerType == 2) {
                                ExamTipsDialog.showSubmitDialog(model, this@AnswerActivity)
                            } else if (model.getStateCount() > 0) {
                                finishExercise(false)
                            } else {
                                super.onReachEnd()
                            }
                        }
                    })
            viewBinding.questionContainer.visibility = View.GONE
            // Each emission of the code list replaces the whole adapter, and the title bar is set
            // up on the first list.
            model.questionCodeList.observe(this) { values ->
                viewBinding.questionPager.adapter = QuestionPagerAdapter(supportFragmentManager,
                        values
                )
                setupTitleBar()
            }
            // The pager moves only when the code is in the list and not already shown. That guard
            // stops the echo from onPageSelected, which sets the same code, from looping.
            model.currentQuestionCode().observe(this) {
                val index = model.questionCodeList.value?.indexOf(it) ?: -1
                if (index >= 0 && viewBinding.questionPager.currentItem != index) {
                    // The second argument of setCurrentItem is the smooth-scroll flag. It is true
                    // for a neighbouring page, for example 3 to 4, or when that question's data is
                    // already loaded. A jump such as 0 to 7 to unloaded data is instant.
                    val noAnimation = model.getQuestionData(it) != null
                    val isNotScroll = abs(viewBinding.questionPager.currentItem - index) == 1 || noAnimation
                    viewBinding.questionPager.setCurrentItem(index, isNotScroll)
                }
            }
        }

        // Sources are bound before the first load, and each sort-mode change binds them again and
        // reloads.
        bindDataSources(model)
        model.loadData()
        // LiveData delivers an existing value to a new observer, so if sortMode already holds a
        // value this runs once more right after the initial load.
        model.sortMode().observe(this) {
            bindDataSources(model)
            model.loadData()
        }
    }

    private fun observeThemeChanges() {
        ThemeManager.attach(this)
        ThemeManager.themeChanged().observe(this) {
            val nightMode = ThemeManager.isNightMode()
            // Status bar mode 0 is used in night theme and 1 otherwise.
            setStatusBarMode(if (nightMode) 0 else 1)

            // The navigation bar colour and the light-navigation flag are changed only on API 26
            // and above; older devices keep their system defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (nightMode) {
                    // Navigation bar follows the page background.
                    window?.navigationBarColor = ThemeManager.backgroundColor()
                    window?.decorView?.apply {
                        // Clear the light navigation bar flag.
                        systemUiVisibility =
                            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
                } else {
                    window?.navigationBarColor = Color.WHITE
                    window?.decorView?.apply {
                        // Set the light navigation bar flag.
                        systemUiVisibility =
                            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
            }

            // These views are recoloured on every theme emission so a live theme switch updates
            // them without recreating the activity.
            viewBinding.mainContent.setBackgroundColor(ThemeManager.backgroundColor())
            viewBinding.back.setImageResource(ThemeManager.backIcon())
            viewBinding.setting.setImageResource(ThemeManager.settingIcon())
            viewBinding.bottomDivider.setBackgroundColor(ThemeManager.dividerColor())
        }
    }

    private fun createSettingBuilder(): AnswerSettingDialog.Builder {
        val model = viewModel
        val answerType = model.answerType
        // Self grading is offered only when the label's config allows it and the type is none of
        // 2, 4, 5, 13 or 14.
        val gradeBySelf = ServiceLocator.get(ConfigProvider::class.java).canGradeBySelf(model.labelId) &&
                answerType != 2 && answerType != 5 && answerType != 4 && answerType != 14 && answerType != 13
        // Only type 3 offers sorting by time.
        val sortByTime = answerType == 3
        val sortByTimeText = ServiceLocator.get(TextDataProvider::class.java).sortByTimeTextInAnswerPage(model.labelId)
        return AnswerSettingDialog.Builder()
                .gradeBySelf(gradeBySelf)
                .sortByTime(sortByTime)
                .sortByTimeText(sortByTimeText)
                .callback(SettingCallback(model))
    }

    /**
     * Called once, through setupTitleBar. The dispatcher runs the most recently added enabled
     * callback first, so the review callback registered at the end takes priority over any added
     * before it.
     */
    private fun registerBackCallbacks() {
        val model = viewModel
        if (model.answerType == 2) {
            // 考试过程中点击返回，继续答题和退出考试
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 考试过程中退出，需要展示一个确认窗口
                    val paperList = model.questionCodeList.value
                    // With no loaded questions the press is consumed and nothing happens, so the
                    // screen stays open.
                    if (paperList == null || paperList.size <= 0) {
                        return
                    }
                    val builder = ExamTipsDialog.Builder(
                            this@AnswerActivity,
                            true
                    ).examInfo(model.examTitle(), paperList.size, "")
                            .title("退出考试").negativeButton("继续答题", null)
                            .positiveButton("退出考试") { _, _ ->
                                // 本地保存考试信息
                                AnalyticsHelper.onEvent(
                                        this@AnswerActivity,
                                        "退出考试"
                                )
                                // Exiting saves the paper locally with false before finishing; the
                                // submit path is not taken.
                                model.repository.savePaperInfo(model, false)
                                finish()
                            }
                            .build()
                    AnswerUtils.showTipsDialog(model, builder as ExamTipsDialog)
                }
            })
        } else if ((model.answerType == 4 || model.answerType == 5) ||
                (model.answerType == 14 || model.answerType == 13)
        ) {
            // 回顾试卷时，不需要做处理，可以直接返回
        } else {
            // 做题过程中的返回事件
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishExercise(true)
                }
            })
        }

        // Only this branch posts the review-closed event, and only for review types 5, 13 and 14
        // on shen-lun-like labels.
        if (ServiceLocator.get(ConfigProvider::class.java).isShenLunLikeExam(model.labelId) &&
            (model.answerType == 5 ||
                    model.answerType == 14 ||
                    model.answerType == 13)
        ) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    LiveBus.post(ReviewClosedEvent(model.paperId()))
                    finish()
                }
            })
        }
    }

    private fun registerTimerObserver() {
        // 计时逻辑
        val model = viewModel
        // Only type 2 runs a countdown; the timer is attached as a lifecycle observer so it
        // follows the activity's lifecycle.
        if (model.answerType == 2) {
            lifecycle.addObserver(LifecycleAwareTimer(this, model.countdownTimer, null, model))
        }
    }

    private fun gotoResultPage() {
        AnalyticsHelper.onEvent(modeTitle + "-跳转练习结果")
        // The repository gets the whole model to build the result page, and this screen closes
        // after handing off.
        viewModel.repository.gotoExerciseResultPage(viewModel)
        finish()
    }

    private fun setupTitleBar() {
        viewBinding.titleMiddleContainer.visibility = View.VISIBLE
        // Data can arrive many times (papers, code lists, reloads), so the flag keeps back
        // callbacks and the timer from being added twice.
        if (!titleBarCallbacksRegistered) {
            titleBarCallbacksRegistered = true
            registerBackCallbacks()
            registerTimerObserver()
        }
    }

    private var titleBarCallbacksRegistered = false

    private fun setupBottomBar() {
        val creator = ServiceLocator.get(BottomBarItemCreator::class.java, intent.extras)
        val leftItems = creator.createLeftItems()
        val rightItems = creator.createRightItems()
        leftItems.forEach { addBottomBarItem(it) }
        // A zero-size spacer with weight 1 takes all free width, pushing the right items to the
        // far end of the bar.
        val dummy = View(this)
        val lp = LinearLayout.LayoutParams(0, 0)
        lp.weight = 1f
        viewBinding.bottomBarContainer.addView(dummy, lp)
        rightItems.forEach { addBottomBarItem(it) }
    }

    /**
     * The view is added before bind, so the item is bound while its view is already in the bar.
     */
    private fun addBottomBarItem(item: BottomBarItem) {
        val itemView = item.createView(this, viewBinding.bottomBarContainer)
        viewBinding.bottomBarContainer.addView(itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        item.bind(this, viewModel)
    }

    private fun addTitleMiddleView(answerType: Int, isOrderMode: Boolean) {
        val titleMiddleEntity = TitleMiddleFactory().create(answerType, isOrderMode)
        // The factory may return null for some type and mode pairs, and then the container stays
        // empty.
        if (titleMiddleEntity != null) {
            val v = titleMiddleEntity.createView(this, viewBinding.titleMiddleContainer)
            viewBinding.titleMiddleContainer.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            titleMiddleEntity.bind(this, viewModel)
        }
    }

    /**
     * All four repository data sources are attached on every call, whatever the page type.
     */
    private fun bindDataSources(viewModel: AnswerViewModel) {
        viewModel.addDataSource(viewModel.repository.getQuestionCodeListDataSource())
        viewModel.addDataSource(viewModel.repository.getXingCeExamDataSource())
        viewModel.addDataSource(viewModel.repository.getShenLunExamDataSource())
        viewModel.addDataSource(viewModel.repository.getQuestionByCodeDataSource())
    }

    class SettingCallback(private val model: AnswerViewModel) : AnswerSettingDialog.OnSettingChangedListener {
        override fun onSettingChanged(i: Int) {
            // Writing the setting value into sortMode is what triggers the reload observer in
            // onCreate.
            model.sortMode().value = i
        }
    }

    class RefreshListener(private val model: AnswerViewModel) : StateLayout.OnRefreshListener {
        override fun onRefresh() {
            model.loadData()
        }

    }

    class QuestionPageChangeListener(private val model: AnswerViewModel) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val codes = model.questionCodeList.value

            // elementAtOrNull yields null when the list is not loaded or the position is outside
            // it, so the current code is cleared instead of throwing.
            model.setCurrentQuestionCode(codes?.elementAtOrNull(position))
        }
    }

    /**
     * The image preview's own back callback is added last, so it runs before every other callback.
     * It removes itself first, so the next back press reaches the earlier handlers again.
     */
    override fun showImageFragment(view: View, url: String) {
        val f = ImagePreviewFragment.newInstance(listOf(url))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                remove()
                supportFragmentManager.beginTransaction().setCustomAnimations(
                        0,
                        R.anim.selnotia__slide_out_down
                ).remove(f).commit()
                // The container is hidden after 200 ms, which leaves the slide-out animation time
                // to play before the view disappears.
                UiUtils.postDelayed(
                        {
                            viewBinding.imageContainer.visibility = View.GONE
                        },
                        200L
                )
            }
        })
        viewBinding.imageContainer.visibility = View.VISIBLE
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(viewBinding.imageContainer.id, f)
        tx.commit()
    }

    /**
     * Routes through the back dispatcher, so an open preview's callback closes it before any exam
     * or exercise handling runs.
     */
    override fun onBackClicked(position: Int, view: View?) {
        onBackPressed()
    }

    companion object {
        /**
         * The extra keys are shared between the launch helpers and the code that reads them back
         * from the intent.
         */
        const val answerTypeKey = "answer_type"
        const val undoneFirstKey = "undone_first"
        const val answerModeKey = "answer_mode"
        const val errorQuestionsKey = "error_questions"
        const val specialQuestionsKey = "special_questions"
        const val questionCountKey = "question_count"
        const val dayKey = "day"
        const val continueLastKey = "continue_last"
        const val debugCodeKey = "_debug_code_"
        const val prerogativeInfoKey ="prerogative_info"
        const val defaultState = 0
        const val altState = 1

        @JvmStatic
        fun launch(
            context: Context,
            labelId: Long,
            answerType: Int,
            relatedId: Long = 0,
            undoneFirst: Boolean = false,
            answerMode: Int = 0,
            questionCount: Int = 0,
            day: Int = 0,
            continueLast: Boolean = false,
            uuid: String? = null,
            prerogativeInfo: PrerogativeEntity? = null
        ) {
            // uuid is written even when null, while prerogative info is added only when present.
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra(answerTypeKey, answerType)
            intent.putExtra("related_id", relatedId)
            intent.putExtra("uuid", uuid)
            intent.putExtra(undoneFirstKey, undoneFirst)
            intent.putExtra(answerModeKey, answerMode)
            intent.putExtra(questionCountKey, questionCount)
            intent.putExtra(dayKey, day)
            intent.putExtra(continueLastKey, continueLast)
            prerogativeInfo?.let {
                intent.putExtra(prerogativeInfoKey, it)
            }
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchRelated(context: Context, labelId: Long, relatedIdBackup: Long, relatedId: Long) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            // Type 17 keeps both related ids, with the backup under its own key.
            intent.putExtra(answerTypeKey, 17)
            intent.putExtra("related_id_backup", relatedIdBackup)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchDebug(context: Context, labelId: Long, debugCode: String) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            // Type 987 carries the given debug code under its own key.
            intent.putExtra(answerTypeKey, 987)
            intent.putExtra(debugCodeKey, debugCode)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchFromBundle(context: Context, extras: Bundle?) {
            // A null bundle starts nothing, and any other bundle is copied into the intent
            // unchanged.
            if (extras == null) {
                return
            }
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtras(extras)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchByUuid(context: Context, uuid: String, labelId: Long) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            // Opens type 4 by uuid, with no related id, so the factory reads it as 0.
            intent.putExtra(answerTypeKey, 4)
            intent.putExtra("uuid", uuid)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchByTag(context: Context, uuid: String, labelId: Long, tagId: Long) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            // Type 14 adds a tag id alongside the uuid.
            intent.putExtra(answerTypeKey, 14)
            intent.putExtra("uuid", uuid)
            intent.putExtra("tag_id", tagId)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchErrorQuestions(context: Context, errorQuestions: List<QuestionStatusEntity>, labelId: Long) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra(answerTypeKey, 4)
            // The list travels as a Serializable extra under the error-questions key with type 4.
            intent.putExtra(errorQuestionsKey, errorQuestions as Serializable)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun launchSpecialQuestions(context: Context, questions: List<QuestionStatusEntity>, labelId: Long) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("label_id", labelId)
            // Type 13 passes its list under a separate key from the error-questions launch.
            intent.putExtra(answerTypeKey, 13)
            intent.putExtra(specialQuestionsKey, questions as Serializable)
            ContextUtils.startActivity(context, intent)
        }
    }


}
