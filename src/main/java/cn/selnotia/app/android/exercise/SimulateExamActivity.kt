/*
 * Runs the mock-exam entry screen, which reads the subject label, an optional paper id and
 * optional privilege info from its launch intent. onCreate binds the views, subscribes to the view
 * model's state, paper and summary LiveData, and then asks for the data. Login events, exam-submit
 * events and pull-to-refresh all redraw the user card through updateUserInfo. The start button
 * checks ExamStore for an unfinished exam before it opens AnswerActivity. launchAnswer then closes
 * this screen.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimulateExamActivityBinding
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExamSubmitChangedEvent
import state.StateBinder
import iz.ServiceLocator
import text.AnswerTypeNames
import rx.ConfirmDialog
import account.AccountChangeListener
import support.AccountChangeHandler
import sz.AnalyticsHelper
import util.ContextUtils
import sz.LoginHelper
import image.ImageLoader
import store.ExamStore

/**
 * 模拟考试
 */
class SimulateExamActivity : SelnotiaBaseActivity() {

    /**
     * Read lazily through the binding delegate, so it must not be touched before setContentView in
     * onCreate.
     */
    private val viewBinding by viewBinding<SelnotiaSimulateExamActivityBinding>()
    private val viewModel: SimulateExamViewModel by viewModels()

    /**
     * Stays 0 until parseIntent reads the label_id extra.
     */
    private var labelId: Long = 0
    /**
     * A value of 0 means no paper was given. getStatName and the paper labels treat any value
     * above 0 as a user-chosen paper.
     */
    private var relatedId: Long = 0

    private var prerogative: PrerogativeEntity? = null

    /**
     * The optional parameters are written as defaults so a caller can give only a context and a
     * label.
     */
    companion object Launcher {

        @JvmStatic
        fun start(
            context: Context,
            labelId: Long,
            relatedId: Long = 0,
            prerogative: PrerogativeEntity? = null
        ) {
            // The keys must match the ones parseIntent reads.
            val intent = Intent(context, SimulateExamActivity::class.java)
                .putExtra("label_id", labelId)
                .putExtra("related_id", relatedId)
                .apply {
                    // Privilege info is attached only when present, so parseIntent leaves
                    // prerogative null when it is missing.
                    if (prerogative != null) {
                        putExtra("prerogative_info", prerogative)
                    }
                }
            ContextUtils.startActivity(context, intent)
        }
    }

    /**
     * Builds the analytics name from the subject name and whether a specific paper was chosen. For
     * example, relatedId 5 gives the user-specified-paper suffix, and 0 gives the auto-assembled
     * suffix.
     */
    override fun getStatName(): String =
        ContextUtils.getSubjectName(labelId) + "-模拟考试-" + (if (relatedId > 0) "用户指定试卷" else "后台智能组卷")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initViews()
        observeViewModel()
        initData()

        // A submitted exam can change the user's record, so the user card and summary are rebuilt
        // for the current account.
        LiveBus
            .getLiveData(ExamSubmitChangedEvent::class.java)
            .observeNotSticky(this, Observer {
                updateUserInfo(AccountManager.getInstance().currentUser)
            })
        // loginHelper is a property initializer, so it already exists when onCreate registers it.
        AccountManager.getInstance().addListener(loginHelper)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // If the extra is missing, labelId keeps its current value.
        labelId = intent.getLongExtra("label_id", labelId)
        relatedId = intent.getLongExtra("related_id", 0)
        // The extra is read as Serializable and cast, which matches how start stores it.
        val item = intent.getSerializableExtra("prerogative_info")
        if (item != null) {
            prerogative = item as PrerogativeEntity
        }
    }

    /**
     * Only a login reacts, by redrawing the user card; a logout does nothing here.
     */
    private val loginHelper = AccountChangeHandler(this, object : AccountChangeListener {
        override fun onLogin(user: AuthUser) {
            updateUserInfo(user)
        }

        override fun onLogout(user: AuthUser) {
        }
    })

    private fun initViews() {
        viewBinding.titleBar.run {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener {
                onBackPressed()
            }
            title.text = "模拟考试"
            // The score entry in the title bar is shown only when the config allows the rank page
            // for this label. Otherwise its click handler is also cleared.
            if (ServiceLocator.get(ConfigProvider::class.java).canGotoRankPage(labelId)) {
                rightText.visibility = View.VISIBLE
                rightText.text = "成绩"
                rightText.setOnClickListener {
                    ContextUtils.gotoRankPage(labelId)
                }
            } else {
                rightText.visibility = View.GONE
                rightText.setOnClickListener(null)
            }
        }
        // A refresh from the state layout repeats the whole load: the user card plus the paper.
        viewBinding.stateLayout.setOnRefreshListener {
            initData()
        }
        viewBinding.tvStartExam.setOnClickListener {
            // An unfinished exam (status 0) can be continued or restarted
            val lastExam = ExamStore.getLastExam(relatedId, labelId)

            // Continuing keeps the saved exam. Restarting deletes it first and launches with
            // undoneFirst false.
            if (lastExam != null && lastExam.status == 0) {
                ConfirmDialog.Builder(this, false)
                    .setProgress(
                        lastExam.answeredCount,
                        lastExam.questionCount,
                        "剩余时间 " + AnswerTypeNames.formatRemainingTime(lastExam.duration, lastExam.elapsed)
                    )
                    .setTitle("继续考试")
                    .setPositiveButton("继续答题") { _, _ ->
                        launchAnswer(true, true)
                    }
                    .setNegativeButton("重新开始") { _, _ ->
                        val examId = lastExam.id
                        ExamStore.deleteExam(examId)
                        launchAnswer(false)
                        AnalyticsHelper.onEvent(this, "点击开始考试")
                    }
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
            } else {
                // Runs when there is no saved exam or the saved one is no longer in progress.
                viewModel.prepareExam()
                launchAnswer(true)
                AnalyticsHelper.onEvent(this, "点击开始考试")
            }
        }
        viewBinding.tvCheck.setOnClickListener {
            // The selection state is only stored here; launchAnswer later turns it into answerMode
            // 1 when selected and 0 otherwise.
            viewBinding.tvCheck.isSelected = !viewBinding.tvCheck.isSelected
        }
    }

    /**
     * Every launch from this screen passes answerType 2. The call posts an ExamSubmitChangedEvent
     * for the label and then finishes, so pressing back from the answer screen does not return
     * here.
     */
    private fun launchAnswer(undoneFirst: Boolean, continueLast: Boolean = false) {
        AnswerActivity.launch(
            context = this,
            labelId = labelId,
            answerType = 2,
            relatedId = relatedId,
            answerMode = if (viewBinding.tvCheck.isSelected) 1 else 0,
            undoneFirst = undoneFirst,
            continueLast = continueLast,
            prerogativeInfo = this.prerogative
        )
        LiveBus.post(ExamSubmitChangedEvent(labelId))
        this.finish()
    }

    private fun initData() {
        updateUserInfo(AccountManager.getInstance().currentUser)
        viewModel.loadData(labelId, relatedId)
    }

    private fun observeViewModel() {
        // Loading, error and content states from the view model drive the state layout.
        StateBinder.bind(viewModel.stateManager, this, viewBinding.stateLayout)
        viewModel.paperLiveData.observe(this, Observer {
            showPaper(it)
        })
        viewModel.summaryLiveData.observe(this, Observer { summary ->
            val now = System.currentTimeMillis()
            // The window is 604,800,000 ms, one week. A last finish eight days ago, or a finish
            // time of 0, shows the no-recent-exam text instead of a score.
            if (now - summary.latestExamFinishTime > 7 * 24 * 60 * 60 * 1000) {
                viewBinding.tvDesc.text = "近期还没能完成任意一场模拟考试"
            } else if (ServiceLocator.get(ConfigProvider::class.java).isShenLunLikeExam(labelId)) {
                viewBinding.tvDesc.text = "勤练习、多做题，考试才能有把握"
            } else {
                viewBinding.tvDesc.text = "最新模考成绩" +
                        ContextUtils.formatScore(summary.latestExamScore) + "分，" +
                        "用时 " + AnswerTypeNames.formatTime(summary.latestExamElapsed)
            }
        })
    }

    /**
     * For a null user, the card shows a login prompt and no summary is requested. For a signed-in
     * user, the description is cleared and loadSummary is called; the summary observer then
     * rewrites tvDesc.
     */
    private fun updateUserInfo(user: AuthUser?) {
        if (user == null) {
            ImageLoader.displayResource(
                viewBinding.ivAvatar,
                R.drawable.selnotia__ic_default_avatar,
                R.drawable.selnotia__ic_default_avatar,
                0
            )
            viewBinding.llUserInfo.setOnClickListener {
                // After a successful login from this prompt, the card is rebuilt with the new
                // user.
                LoginHelper.requireLogin("模拟考试", object : LoginHelper.LoginCallback() {
                    override fun onLoginSuccess(authUser: AuthUser) {
                        updateUserInfo(authUser)
                    }
                })
            }
            viewBinding.tvName.text = "立即登录"
            viewBinding.tvDesc.text = "登录后可同步我的考试记录及成绩"
        } else {
            ImageLoader.displayImage(viewBinding.ivAvatar, user.avatar, R.drawable.selnotia__ic_default_avatar, 0, null)
            viewBinding.llUserInfo.setOnClickListener {
                // The rank page permission is checked at click time, not when the card is drawn.
                if (ServiceLocator.get(ConfigProvider::class.java).canGotoRankPage(labelId)) {
                    ContextUtils.gotoRankPage(labelId)
                }
            }
            viewBinding.tvName.text = user.nickname
            viewBinding.tvDesc.text = ""
            viewModel.loadSummary(labelId)
        }
    }

    private fun showPaper(paper: BasePaper) {
        viewBinding.tvExamSubject.text = paper.examName
        viewBinding.tvExamType.text = paper.examType
        // Duration is treated as milliseconds. For example, 7,200,000 is shown as 120 minutes.
        viewBinding.tvExamStandard.text = "" +
                paper.questionCount + "题，" +
                paper.duration / 1000 / 60 + "分钟"
        // A positive paperId means the questions come from a chosen past paper. Otherwise the text
        // says they follow the latest rules.
        viewBinding.tvQuestionRule.text =
            if (paper.paperId > 0) "选取指定真题试卷题目组卷" else "根据最新出题规则组卷"

        val isShenLunLikeExam = ServiceLocator
            .get(ConfigProvider::class.java)
            .isShenLunLikeExam(labelId)
        viewBinding.tvTips.text = if (isShenLunLikeExam) {
            "温馨提示：本题本由给定资料与作答要求共两部分构成，所有题目一律使用现代汉语作答，并且有字数要求，未按要求作答的不得分。"
        } else {
            "温馨提示：本测验的各部分不分别计时，但请注意合理分配时间。如遇部分题目较难，可先跳过，否则可能没有时间完成后面的题目。"
        }
        // The answer-mode checkbox is hidden for a chosen paper and shown for an assembled one.
        viewBinding.tvCheck.visibility = if (paper.paperId > 0) View.GONE else View.VISIBLE
    }
}
