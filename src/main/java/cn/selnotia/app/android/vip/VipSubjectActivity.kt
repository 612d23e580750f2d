/*
 * Shows the VIP channels for one item type as pager pages under a tab strip. The item type comes
 * from the "item_type" extra, which start writes and parseIntent reads. onCreate sets the title,
 * binds the view model's load state to the state layout and observes channel data. Each channel
 * result rebuilds the pager and navigator and picks the first page. A separate VIP info observer
 * toggles the container, and initData sends the request on create and on each refresh.
 */
package cn.selnotia.app.android.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaActivityVipSubjectBinding
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.vip.VipChannel
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.model.entity.vip.VipStatus
import cn.selnotia.app.android.utils.VipManager
import cn.selnotia.app.android.vip.viewmodel.VipSubjectViewModel
import cn.selnotia.app.android.widget.SelnotiaNavigator
import iz.ServiceLocator
import sz.ContextUtils
import state.StateBinder
import sz.ViewBindingDelegate
import yz.VipChannelPagerAdapter

class VipSubjectActivity : SelnotiaBaseActivity() {

    private val viewModel by viewModels<VipSubjectViewModel>()

    private val viewBinding: SelnotiaActivityVipSubjectBinding by ViewBindingDelegate(
        SelnotiaActivityVipSubjectBinding::class.java,
        SelnotiaBaseActivity.LayoutInflaterProvider(this)
    )

    /**
     * Stays -1 until parseIntent finds an extra; start also passes -1 by default, which leaves the
     * title blank.
     */
    private var itemType = -1

    /**
     * Joins the current label ids with commas, e.g. ids 5 and 9 give "5,9", then requests the
     * channels for itemType.
     */
    private fun initData() {
        val labelIds = ServiceLocator.getProvider(ConfigProvider::class.java, intent.extras)
            .getCurrentLabelIds()
            .map { it.labelId.toString() }
            .joinToString(",") { it }
        viewModel.getTabs(itemType, labelIds)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // A refresh repeats the request with the same itemType and freshly read labels.
        viewBinding.stateLayout.setOnRefreshListener { initData() }
        viewBinding.back.setOnClickListener { onBackPressed() }
        viewBinding.btnVip.setOnClickListener { VipManager.requireLogin(this) }

        // The title depends on itemType, so itemType must already be parsed here; any other value
        // gives an empty title.
        viewBinding.title.text = when (itemType) {
            TYPE_COURSE -> "会员课程"
            TYPE_BOOK -> "会员书籍"
            else -> ""
        }
        viewBinding.pager.offscreenPageLimit = 2
        StateBinder.bind(viewModel.loadState, this, viewBinding.stateLayout)

        viewModel.channelData.observe(this, Observer<CommonPageData<VipChannel>> { data ->
            val stateLayout = viewBinding.stateLayout
            stateLayout.setPadding(
                stateLayout.paddingLeft,
                0,
                stateLayout.paddingRight,
                stateLayout.paddingBottom
            )
            // A new adapter is built on each emission, so the pages always match the latest
            // channel list.
            viewBinding.pager.adapter = VipChannelPagerAdapter(
                supportFragmentManager, data.itemList, itemType
            )
            val navigator = SelnotiaNavigator(this)
            // 不均分，使用 padding
            navigator.setAdjustMode(false)
            navigator.bindPager(viewBinding.tab, viewBinding.pager)
            // 至少1个且均不为 0 时才切换，否则不切换
            val selectedIndex = data.itemList.indexOfFirst { it.isSelected }
            // indexOfFirst gives -1 when no channel is selected, and page 0 is already shown, so
            // only later indexes jump; e.g. a selected third channel moves to page 2 without
            // animation.
            if (selectedIndex > 0) {
                viewBinding.pager.setCurrentItem(selectedIndex, false)
            }
            // With zero or one channel the tab strip is hidden.
            if (data.itemList.size < 2) {
                viewBinding.tab.visibility = View.GONE
            } else {
                viewBinding.tab.visibility = View.VISIBLE
            }
        })

        VipManager.observeVipInfo(this, Observer<VipInfo?> { info ->
            if (VipStatus.VIP.value == info?.vipStatus) {
                viewBinding.container.visibility = View.GONE
            } else {
                viewBinding.container.visibility = View.VISIBLE
            }
        })

        initData()
    }

    // Reads the requested item type, keeping the current one when the extra is absent
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        itemType = intent.getIntExtra("item_type", itemType)
    }

    override fun getStatName(): String {
        return "会员中心-特权功能"
    }

    companion object {
        const val TYPE_BOOK = 3
        const val TYPE_COURSE = 2

        fun start(context: Context, itemType: Int = -1) {
            val intent = Intent(context, VipSubjectActivity::class.java)
            intent.putExtra("item_type", itemType)
            ContextUtils.startActivity(context, intent)
        }
    }
}
