/*
 * Shows the record of one answer to a question as a single RecyclerView list, and lets the user
 * submit that answer for correction. The list holds the question, the user's answer or a
 * placeholder, the score structure once the answer is corrected, the reference answer and the
 * analysis. Question, log id and optional material come from the intent; onCreate then wires the
 * views, subscribes to CorrectionViewModel and only after that calls initData, because initData
 * uses the viewModel assigned in observeViewModel. Submitting runs a login check, then
 * checkPrerogative, then the correction-count dialog, then submitCorrection, and the submit result
 * is rendered through the same renderDetail path. renderDetail rebuilds the shared Items list each
 * time and stores the detail in viewModel.detailCache under the question code, which the submit
 * button reads back.
 */
package cn.selnotia.app.android.answer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.common.viewbinder.SpaceHolderViewBinder
import cn.selnotia.app.android.databinding.SelnotiaAnswerRecordActivityBinding
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.utils.eventbus.LiveBus
import livedata.PlayResultState
import state.StateBinder
import cn.callalin.android.core.utils.ToastUtils
import me.drakeet.multitype.Items
import dialog.DataChangeEvent
import prerogative.DialogHelper
import prerogative.ReviewCountListener
import dialog.SettingDialog
import binder.AnswerItemBinder
import binder.AnswerItemModel
import binder.AnswerTitleBinder
import binder.CorrectionDetailBinder
import binder.QuestionHeaderBinder
import binder.QuestionHeaderModel
import binder.QuestionItemModel
import binder.ScoreStructureBinder
import binder.ScoreStructureModel
import helper.AnalysisNavigator
import sz.AnalyticsHelper
import helper.ContentUtils
import sz.ContextUtils
import sz.LoginHelper
import me.drakeet.multitype.MultiTypeAdapter
import event.CorrectionSubmitEvent

class AnswerRecordActivity : SelnotiaBaseActivity(), AnswerItemBinder.AnswerActionListener {

    companion object {

        const val EXTRA_QUESTION_CONTENT = "question_content"
        const val EXTRA_MATERIAL = "material"
        const val EXTRA_LOG_ID = "log_id"

        /**
         * Material is put into the intent only when non-null, so parseIntent reads null for it
         * when absent.
         */
        @JvmStatic
        fun start(context: Context, questionData: SimpleQuestionData, logId: String,
                  materialData: MaterialData? = null) {
            val intent = Intent(context, AnswerRecordActivity::class.java)
            intent.putExtra(EXTRA_QUESTION_CONTENT, questionData)
            intent.putExtra(EXTRA_LOG_ID, logId)
            materialData?.let {
                intent.putExtra(EXTRA_MATERIAL, materialData)
            }
            ContextUtils.startActivity(context, intent)
        }
    }

    private lateinit var viewModel: CorrectionViewModel
    private lateinit var viewBinding: SelnotiaAnswerRecordActivityBinding

    private lateinit var question: SimpleQuestionData
    private var material: MaterialData? = null
    private lateinit var logId: String

    /**
     * Seeded from LoginHelper, but every checkLiveData result overwrites it with that result's
     * passed flag, so after a check it holds the check outcome rather than plain login state.
     */
    private var loggedIn = false
    /**
     * One-shot flag: the rule dialog appears at most once per activity instance, even though
     * renderDetail runs again after a submit.
     */
    private var showRuleDialog = true
    /**
     * Lets only the first checkLiveData result start an automatic checkPrerogative; later results
     * just update loggedIn.
     */
    private var needAutoCorrect = true

    /**
     * Backing list shared with the adapter; it is changed in place and then followed by
     * notifyDataSetChanged, never replaced.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)

    override fun getStatName(): String {
        return "申论做题-作答记录"
    }

    /**
     * loggedIn is read before initViews so the click handlers see it, and observeViewModel must
     * come before initData because initData uses viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaAnswerRecordActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        loggedIn = LoginHelper.isLoggedIn()
        initViews()
        observeViewModel()
        initData()
    }

    /**
     * The log id is asserted non-null, so starting this activity without EXTRA_LOG_ID throws here;
     * the material cast is nullable, so a missing material becomes null.
     */
    override fun parseIntent(intent: Intent) {
        question = intent.getSerializableExtra(EXTRA_QUESTION_CONTENT) as SimpleQuestionData
        material = intent.getSerializableExtra(EXTRA_MATERIAL) as MaterialData?
        logId = intent.getStringExtra(EXTRA_LOG_ID)!!
    }

    private fun initViews() {
        viewBinding.back.setOnClickListener { this@AnswerRecordActivity.finish() }
        viewBinding.setting.setOnClickListener {
            // 仅在内容状态下打开设置
            if (viewBinding.stateLayout.state == 2) {
                val dialog = SettingDialog.SettingDialogBuilder()
                dialog.show(this.supportFragmentManager, "answer_setting")
            }
        }
        // 布局管理器
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        viewBinding.recycleView.layoutManager = layoutManager
        adapter.register(QuestionHeaderModel::class.java, QuestionHeaderBinder())
        adapter.register(QuestionItemModel::class.java, AnswerItemBinder(this, this))
        adapter.register(AnswerItemModel::class.java, AnswerTitleBinder())
        // The detail entity itself is the "my answer" row. Its listener starts a login check only
        // when loggedIn is false, and requests the prerogative check only when loggedIn is true
        // and the row's code matches the current question.
        adapter.register(CorrectionDetailEntity::class.java,
                CorrectionDetailBinder(this, object : CorrectionDetailBinder.CorrectionActionListener {

                    override fun onCheckLogin(view: View, item: CorrectionDetailEntity) {
                        // 检查登录状态
                        if (!loggedIn) viewModel.checkLogin(question.code)
                    }

                    override fun onSubmit(view: View, item: CorrectionDetailEntity) {
                        if (loggedIn && item.code == question.code) {
                            viewModel.checkPrerogative(question)
                        }
                    }
                }))
        adapter.register(ScoreStructureModel::class.java, ScoreStructureBinder())
        adapter.register(SpaceHolderViewBinder.SpaceHolderModel::class.java, SpaceHolderViewBinder())
        viewBinding.recycleView.adapter = adapter
        // 提交批改点击
        viewBinding.tvSubmit.setOnClickListener {
            // 检查登录状态，提交批改
            AnalyticsHelper.onEvent(this, "点击提交批改")
            LoginHelper.checkLogin("作答记录页", object : LoginHelper.LoginCallback() {

                // A fresh login re-runs checkLogin, whose result arrives in checkLiveData and may
                // trigger the automatic prerogative check.
                override fun onLoginSuccess(authUser: AuthUser) {
                    super.onLoginSuccess(authUser)
                    if (!loggedIn) viewModel.checkLogin(question.code)
                }

                // Already logged in: uses the cached detail, so if no detail has been rendered yet
                // the click does nothing; a question without correction support only shows a
                // toast.
                override fun onLoggedIn(authUser: AuthUser) {
                    val model = viewModel.detailCache[question.code]
                    if (model != null && loggedIn && model.code == question.code) {
                        if (model.isSupportCorrection) {
                            viewModel.checkPrerogative(question)
                        } else {
                            ToastUtils.showToast("本题即将支持智能批改，敬请关注")
                        }
                    }
                }
            })
        }
        // 异常重试
        viewBinding.stateLayout.setOnRefreshListener { initData() }
    }

    private fun observeViewModel() {
        viewModel = vm(this, CorrectionViewModel::class.java)
        StateBinder.bind(viewModel.listLoadState, this, viewBinding.stateLayout)
        // Loading shows the dialog, success and empty just dismiss it, and any other state also
        // shows the network error toast.
        viewModel.stateLiveData.observe(this) { playResultState ->
            when (playResultState) {
                is PlayResultState.LoadingState -> {
                    showLoading("")
                }

                is PlayResultState.SuccessState -> {
                    dismissLoadingDialog()
                }

                is PlayResultState.EmptyState -> {
                    dismissLoadingDialog()
                }

                else -> {
                    dismissLoadingDialog()
                    ToastUtils.showToast(R.string.selnotia__net_error)
                }
            }
        }
        // A null remaining count is passed to the dialog as 0. On confirm, the log id comes from
        // the current detail rather than the intent, and nothing is submitted if no detail has
        // loaded.
        viewModel.correctionTimesLiveData.observe(this) { remain ->
            DialogHelper.showReviewDialog(this, remain ?: 0, false,
                    object : ReviewCountListener {
                        override fun onResult(count: Int) {
                            if (count > 0) {
                                val detail = viewModel.detailLiveData.value
                                detail?.let {
                                    viewModel.submitCorrection(detail.logId, question.materialIds)
                                }
                            } else {
                                ToastUtils.showToast("您的智能批改次数不足")
                            }
                        }

                        override fun cancel() {}
                    })
        }
        // 批改详情回调
        viewModel.detailLiveData.observe(this) { model ->
            renderDetail(model)
        }
        // 权限检查回调
        viewModel.checkLiveData.observe(this) { result ->
            val hasPrerogative = result.passed ?: false
            // Example: if the first result has a matching code and passed is true,
            // checkPrerogative runs once and loggedIn becomes true. A null passed counts as false.
            if (needAutoCorrect) {
                needAutoCorrect = false
                if (result.code == question.code && hasPrerogative) {
                    viewModel.checkPrerogative(question)
                }
            }
            loggedIn = hasPrerogative
        }
        // 提交批改回调
        viewModel.submitLiveData.observe(this) { model ->
            viewBinding.tvSubmit.visibility = View.GONE
            // renderDetail sets the submit button visibility again from isCorrected, so the button
            // reappears if the returned detail is not marked corrected.
            renderDetail(model)
            LiveBus.post(CorrectionSubmitEvent(question.code, logId))
            AnalyticsHelper.onEvent(this, "完成批改")
        }
        // Redraws every row from the current items without rebuilding them.
        LiveBus.getLiveData(DataChangeEvent::class.java).observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Also used as the retry action of the state layout's refresh listener.
     */
    private fun initData() {
        // 批改详情
        viewModel.loadCorrectionDetail(logId, question.materialIds)
        viewModel.loadSummaryList(question.code)
    }

    override fun openAnalysis() {
        AnalysisNavigator.open(this, material, question)
    }


    /**
     * Order of rows: an uncorrected answer gives header, answer, reference, analysis and spacer (5
     * rows); a corrected one gives header, answer, score structure, reference and analysis (also
     * 5).
     */
    private fun renderDetail(model: CorrectionDetailEntity) {
        // This cache is what the submit button's onLoggedIn branch reads, so it is written before
        // anything else.
        viewModel.detailCache[question.code] = model
        // 是否开启试题说明
        if (model.isRuleUpdated && showRuleDialog) {
            DialogHelper.showRuleDialog(this)
            showRuleDialog = false
        }
        // Cleared on every call, so repeated renders replace the rows instead of appending to
        // them.
        items.clear()
        // 题目模型
        items.add(QuestionHeaderModel("",
                question.question.content, ContentUtils.containsFormula(question.question)))
        // 批改后，题目、我的答案、评分结构、参考答案、分析
        // 批改前，题目、我的答案、参考答案、分析
        if (model.answer == null) {
            // 空答案
            items.add(AnswerItemModel("我的答案", "尚未作答", true))
        } else {
            // 我的答案模型
            items.add(model)
        }
        // 判断批改状态是否已完成
        val corrected = model.isCorrected
        viewBinding.tvSubmit.visibility = if (corrected) View.GONE else View.VISIBLE
        // 所有评分项，已完成批改时添加
        if (corrected) {
            items.add(ScoreStructureModel(model.structures,
                    model.deductScoreOptions, model.addScoreOptions))
        }
        // 参考答案
        items.add(AnswerItemModel("参考答案", question.answer))
        // 分析
        items.add(QuestionItemModel(question))
        if (!corrected) {
            // Adds 78dp of bottom space only in the uncorrected case, which is exactly when
            // tvSubmit is visible.
            items.add(SpaceHolderViewBinder.SpaceHolderModel().setHeight(ContextUtils.dp(78)))
        }
        adapter.notifyDataSetChanged()
    }
}
