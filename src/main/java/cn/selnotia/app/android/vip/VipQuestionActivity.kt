/*
 * Lists VIP practice cards, one per current exam label, under a VIP info header. The intent's
 * source type picks strengthen or question-bank mode. A SimpleDataViewModel rebuilds the list from
 * the cached VIP info, the configured labels and local question data. It reloads at start, on each
 * VIP info change and on return from payment. Tapping a card opens a prerogative dialog: choosing
 * a prerogative launches AnswerActivity with the mode's answer type, and buying goes through login
 * to PayActivity.
 */
package cn.selnotia.app.android.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.LinearSpaceDecoration
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaVipQuestionActivityBinding
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.study.PayActivity
import cn.selnotia.app.android.utils.VipManager
import cn.selnotia.app.android.vip.entity.VipSimpleData
import cy.DataRequest
import gy.SimpleDataViewModel
import oz.PrerogativeBuyListener
import oz.PrerogativeCancelListener
import oz.PrerogativeDialog
import oz.PrerogativeSelectListener
import result.ActivityResultCallback
import result.ActivityResultLauncher
import sz.AnalyticsHelper
import sz.ContextUtils
import sz.LoginHelper
import sz.ViewBindingDelegate
import me.drakeet.multitype.MultiTypeAdapter
import zz.VipInfoBinder
import zz.VipSimpleBinder

/**
 * 会员中心-特权功能
 */
class VipQuestionActivity : SelnotiaBaseActivity() {
    
    private val bindingLazy: Lazy<SelnotiaVipQuestionActivityBinding> = ViewBindingDelegate(SelnotiaVipQuestionActivityBinding::class.java) { layoutInflater }
    private val binding: SelnotiaVipQuestionActivityBinding
        get() = bindingLazy.value
    /**
     * Defaults to strengthen mode; any value other than SOURCE_TYPE__STRENGTHEN selects the
     * question-bank title, tips and answer type.
     */
    private var sourceType = SOURCE_TYPE__STRENGTHEN
    private val colorIds = arrayOf(R.color.selnotia__green, R.color.selnotia__blue, R.color.selnotia__vip_label_orange)
    private val adapter = MultiTypeAdapter()
    
    private lateinit var viewModel: SimpleDataViewModel<List<Any>>

    private val modeTitle: String
        get() {
            return if (sourceType == SOURCE_TYPE__STRENGTHEN) "强化精练" else "精练题库"
        }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        setupViewModel()
    }
    
    /**
     * Reads sourceType once for the title, the header binder and the card answer type, so
     * parseIntent must have set it before onCreate gets here.
     */
    private fun setupViews() {
        val titleBar = binding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        titleBar.title.text = modeTitle

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = LinearSpaceDecoration(20, 1)
        recyclerView.addItemDecoration(decoration.withEdges(true))

        adapter.register(
            VipInfo::class.java,
            VipInfoBinder(object: VipInfoBinder.OnVipClickListener {
                override fun onVipClick(goodsId: Long) {
                    VipManager.requireLogin(this@VipQuestionActivity)
                }
            }, sourceType)
        )
        // 16 in strengthen mode, 15 otherwise; AnswerActivity gets the same values when a card's
        // prerogative is chosen.
        val laboratoryType = if (sourceType == SOURCE_TYPE__STRENGTHEN) 16 else 15
        adapter.register(VipSimpleData::class.java, VipSimpleBinder(laboratoryType, VipSimpleClickListener(binding, this)))
    }
    
    private fun setupViewModel() {
        viewModel = vm(this, SimpleDataViewModel::class.java) as SimpleDataViewModel<List<Any>>
        viewModel.setRequest(object : DataRequest<List<Any>> {
            override fun request(): List<Any> {
                // The header comes first, with an empty VipInfo when none is cached, then one card
                // per label in the configured order.
                val result = ArrayList<Any>()
                result.add(VipManager.getVipInfo() ?: VipInfo())
                val configProvider = iz.ServiceLocator.resolve(ConfigProvider::class.java)
                for (i in configProvider.getCurrentLabelIds().withIndex()) {
                    val labelItem = i.value
                    var count = 0
                    // The count sums questions over all chapters of the label's VIP paper
                    // chapters; e.g. chapters of 5 and 7 questions give 12, and a null result or
                    // chapter list leaves 0.
                    val paperChapters = LocalQuestionDao.getVipPaperChapters(labelItem.labelId, "")
                    paperChapters?.chapterList?.forEach {
                        count += it.questions.size
                    }
                    val data = VipSimpleData()
                    data.tips = if (sourceType == SOURCE_TYPE__STRENGTHEN) "精选试题，智能组合" else "名师精选，高效提分"
                    data.title = labelItem.name
                    // Colors cycle by label index, so the fourth label (index 3) reuses the first
                    // color.
                    data.colorId = colorIds[i.index % 3]
                    data.count = count
                    data.labelId = labelItem.labelId
                    result.add(data)
                }
                return result
            }
        })
        // Each load result replaces the whole adapter list and redraws it.
        viewModel.data.observe(this, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        // Any change in VIP info refetches the full list, so the header and counts stay in step;
        // the call below covers the first display.
        VipManager.observeVipInfo(this, Observer {
            viewModel.loadData(true)
        })
        viewModel.loadData(true)
    }
    
    override fun parseIntent(it: Intent) {
        super.parseIntent(it)
        // Keeps the current default when the extra is absent.
        sourceType = it.getIntExtra(EXTRA_SOURCE_TYPE, sourceType)
    }
    
    override fun getStatName(): String {
        return "会员中心-特权功能"
    }
    
    /**
     * The login prompt is titled with the mode name. After login, PayActivity starts with request
     * code 134, and on return the list reloads whatever the result code, so a finished purchase
     * shows up.
     */
    private fun startPay(goodsId: Long) {
        LoginHelper.requireLogin(modeTitle, object : LoginHelper.LoginCallback() {
            override fun onLoginSuccess(authUser: AuthUser) {
                val intent = PayActivity.createIntent(this@VipQuestionActivity, goodsId)
                ActivityResultLauncher.from(this@VipQuestionActivity).startForResult(intent, 134, object: ActivityResultCallback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        viewModel.loadData(true)
                    }
                })
            }
        })
    }
    
    companion object {
        const val SOURCE_TYPE__STRENGTHEN = 1
        const val SOURCE_TYPE__QUESTION_BANK = 2
        const val EXTRA_SOURCE_TYPE = "source_type"
        
        @JvmStatic
        fun start(context: Context, sourceType: Int) {
            val intent = Intent(context, VipQuestionActivity::class.java)
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType)
            ContextUtils.startActivity(context, intent)
        }
    }
    
    /**
     * Holds the activity and its binding so the dialog callbacks can reach sourceType, startPay
     * and the title text.
     */
    class VipSimpleClickListener(
        private val binding: SelnotiaVipQuestionActivityBinding,
        private val activity: VipQuestionActivity
    ) : VipSimpleBinder.OnVipSimpleClickListener {
        override fun onItemClick(view: View, simpleData: VipSimpleData) {
            PrerogativeDialog.show(activity, 1, 2L, object: PrerogativeSelectListener {
                override fun onSelected(prerogative: PrerogativeEntity) {
                    // The selection is dropped unless the activity is at least RESUMED, so no
                    // answer screen opens from a backgrounded or closing activity.
                    if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        return
                    }
                    if (activity.sourceType == SOURCE_TYPE__STRENGTHEN) {
                        // Strengthen mode also passes the label's configured question count;
                        // question-bank mode leaves it out.
                        val strengthenPracticeQuesCount = iz.ServiceLocator.resolve(ConfigProvider::class.java).getStrengthenPracticeQuesCount(simpleData.labelId)
                        AnswerActivity.launch(view.context, simpleData.labelId, 16, questionCount = strengthenPracticeQuesCount, prerogativeInfo = prerogative)
                    } else {
                        AnswerActivity.launch(view.context, simpleData.labelId, 15, prerogativeInfo = prerogative)
                    }
                }
            }, object: PrerogativeCancelListener {
                override fun onCancel(type: Int, param: Long) {
                    // Cancelling records an analytics event named after the current title text.
                    AnalyticsHelper.onEvent(binding.titleBar.title.text.toString())
                }
            }, object: PrerogativeBuyListener {
                override fun onBuy(type: Int, param: Long, entity: PrerogativeEntity) {
                    // Buying passes the chosen prerogative's goods id to startPay, which handles
                    // login and reloads after payment.
                    activity.startPay(entity.goodsId)
                }
            })
        }
    }
}
