/*
 * Hosts the app's tabbed main screen: a non-swipeable pager with a bottom navigator, a title bar
 * whose contents change per tab, and a label picker popup on the home tab. onCreate has to run in
 * order: inflate the binding, wire the tabs, create the view models and their observers, then load
 * data and apply the launch intent. The exam config comes from LabelListHelper's saved copy, or
 * from the view model when none is saved. Applying it marks the selected label, sets currentTitle
 * and rebuilds labelItems, which the popup's adapter shows directly. Account, bus and payment
 * events each end in reloadConsignee.
 */
package cn.solvotra.android.edu.main

import decoration.GridSpacingItemDecoration
import cn.callalin.android.sdk.advert.ad.AdManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import common.AppInitializer
import label.LabelListHelper
import common.ObservableEvent
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaMainActivityBinding
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.MainPagerTitleView
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.NetworkChangeReceiver
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.MainActivityTitleBar
import interceptor.MainInterceptor
import home.MainPagerAdapter
import home.MainPrepareExamViewModel
import cn.callalin.android.core.utils.DimenUtils
import label.AllLabelsItem
import label.AllLabelsViewBinder
import label.LabelItemViewBinder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import account.AccountChangeListener
import support.AccountChangeHandler
import support.AdLoadCallback
import sz.AnalyticsHelper
import dialog.DialogHelper
import me.drakeet.multitype.MultiTypeAdapter
import event.ConsigneeChangedEvent
import event.CourseChannelEvent
import event.PayResultEvent

class MainActivity : SelnotiaBaseActivity() {
    /**
     * Only a login reloads consignee data. Logout is handled as a no-op.
     */
    private val accountListener = AccountChangeHandler(this, object: AccountChangeListener {
        override fun onLogin(user: AuthUser) {
            reloadConsignee()
        }

        override fun onLogout(user: AuthUser) {
        }
    })

    lateinit var binding: SelnotiaMainActivityBinding
    var popupWindow: PopupWindow? = null
    var currentTab = TAB_HOME
    var currentTitle: String? = null
    var prepareExamConfig: PrepareExamConfig? = null
    private val networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    /**
     * Holds LabelItem entries followed by one AllLabelsItem. The popup's MultiTypeAdapter wraps
     * this same list, so it shows whatever the list holds when the popup opens.
     */
    var labelItems = ArrayList<Any>()

    lateinit var consigneeViewModel: ConsigneeViewModel
    lateinit var prepareExamViewModel: MainPrepareExamViewModel

    init {
        // Runs at construction, before onCreate, so the base activity has its interceptor from the
        // start.
        this.interceptor = MainInterceptor(this, this)
    }

    override fun getStatName(): String {
        return "一级页面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(networkChangeReceiver, IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })
        AccountManager.getInstance().addListener(accountListener)
        // Must come before initTabs, which reads binding at once.
        binding = SelnotiaMainActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initTabs()
        // Must come before initData, because reloadConsignee and loadPrepareExamConfig use the
        // lateinit view models assigned here.
        observeViewModels()
        initData()

        AppInitializer.init()

        // Runs last so the pager adapter is already set. Otherwise handleIntent would return
        // early.
        handleIntent(intent)
    }

    private fun initTabs() {
        with(binding.titleBar) {
            messageCenterView.setOnClickListener(MessageCenterClickListener(this))
            title.setOnClickListener { onTitleClick(it) }
            triangleView.setOnClickListener { onTitleClick(it) }
            triangleView.visibility = View.VISIBLE
            triangleView.setImageDrawable(ContextCompat.getDrawable(this@MainActivity, R.drawable.selnotia__triangle_down))
        }

        // Swiping is turned off, so pages change only through tab clicks, handleIntent, or
        // ViewPagerHelper's binding.
        binding.pager.setScrollable(false)
        binding.pager.offscreenPageLimit = 4

        val pagerAdapter = MainPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = pagerAdapter.count
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = MainPagerTitleView(context)
                val item = pagerAdapter.getTabItem(index)
                colorTransitionPagerTitleView.setTitleAndIcons(
                    pagerAdapter.getPageTitle(index),
                    item.normalIcon,
                    item.selectedIcon
                )
                colorTransitionPagerTitleView.rootView.setOnClickListener {
                    binding.pager.setCurrentItem(index, false)
                }
                // The navigator can build title views before observeViewModels assigns
                // consigneeViewModel, so the isInitialized check avoids an uninitialized lateinit
                // access. The red dot appears only on the Mine tab and only once redDotData holds
                // a value.
                if (index == TAB_MINE && this@MainActivity::consigneeViewModel.isInitialized) {
                    consigneeViewModel.redDotData.value?.let {
                        colorTransitionPagerTitleView.setRedDotVisible(it)
                    }
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.tab.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tab, binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // For example, position TAB_COURSE keeps the bar visible, hides the left icon and
            // triangle, shows "课程" and uses the core status bar color. TAB_MINE hides the whole
            // bar and switches the status bar to light gray.
            override fun onPageSelected(position: Int) {
                currentTab = position
                binding.pager.adapter?.getPageTitle(position)?.let {
                    AnalyticsHelper.onEvent("$it-页面展现 ")
                }

                with(binding.titleBar) {
                    // 我的页面不显示
                    visibility = if (position == TAB_MINE) View.GONE else View.VISIBLE
                    leftIcon.visibility = if (position == TAB_COURSE || position == TAB_DISCOVER) View.GONE else View.VISIBLE
                    title.text = when (position) {
                        TAB_COURSE -> "课程"
                        TAB_DISCOVER -> "发现"
                        else -> currentTitle
                    }
                    triangleView.visibility = if (position == TAB_HOME) View.VISIBLE else View.GONE
                    setStatusBarColor(ContextCompat.getColor(
                        this@MainActivity,
                        if (position != TAB_MINE) R.color.core__status_bar_color else R.color.selnotia__light_gray_2))
                }
            }
        })
    }

    private fun observeViewModels() {
        consigneeViewModel = vm(this, ConsigneeViewModel::class.java)
        prepareExamViewModel = vm(this, MainPrepareExamViewModel::class.java)

        consigneeViewModel.redDotData.observe(this) {
            // 刷新红点
            binding.tab.navigator.notifyDataSetChanged()
        }

        prepareExamViewModel.configData.observe(this) {
            // Keeps the field, the title and the saved copy in step with the fetched config, which
            // also covers the case where loadPrepareExamConfig found nothing saved.
            prepareExamConfig = it
            // 设置标题
            applyPrepareExamConfig(it)
            LabelListHelper.saveConfig(it)
        }
        prepareExamViewModel.labelConfigData.observe(this) {
            // do nothing
        }
        LiveBus.getLiveData(ConsigneeChangedEvent::class.java).observe(this) {
            reloadConsignee()
        }
        // Unlike the other bus subscriptions, this one uses observeNotSticky. Each event rereads
        // the saved config, or requests it again when none is saved.
        LiveBus.getLiveData(ObservableEvent::class.java).observeNotSticky(this) {
            loadPrepareExamConfig()
        }
        LiveBus.getLiveData(PayResultEvent::class.java).observe(this) { event ->
            if (event.needRefresh) {
                reloadConsignee()
            }
        }
    }

    private fun initData() {
        // 显示弹窗广告
        showAd()
        DialogHelper.show(supportFragmentManager)
        reloadConsignee()
        // 刷新prepareExamConfig
        loadPrepareExamConfig()
    }

    private fun showAd() {
        // The whole ad request is a dialog-style load with an empty callback, so load results are
        // not acted on here.
        val option = AdOptions.Builder(408).build()
        option.setStyle(AdOptions.Style.DIALOG)
        AdManager.getInstance().loadAd(this, option, object : AdLoadCallback {})
    }

    private fun loadPrepareExamConfig() {
        // A saved config is applied at once without a network request. The view model is asked
        // only when nothing is saved, and its configData observer then applies the result.
        prepareExamConfig = LabelListHelper.loadConfig()
        if (prepareExamConfig == null) {
            prepareExamViewModel.requestConfig()
        } else {
            applyPrepareExamConfig(prepareExamConfig!!)
        }
    }

    private fun applyPrepareExamConfig(config: PrepareExamConfig) {
        updateSelectedLabel(config)
        updateLabels(config.labels)
        // Posted after the selection and label list have changed, so listeners see the updated
        // state.
        postPrepareChangeEvent()
    }

    private fun updateSelectedLabel(config: PrepareExamConfig) {
        // Marks exactly the labels whose id equals selectedLabelId and clears the rest. If none
        // match, currentTitle keeps its previous value. Null labels change nothing.
        config.labels?.forEach {
            if (it.labelId == config.selectedLabelId) {
                currentTitle = it.name
                // Off the home tab, the title is left alone. onPageSelected applies currentTitle
                // when home is selected again.
                if (currentTab == TAB_HOME) {
                    binding.titleBar.title.text = currentTitle
                }
                it.selected = true
            } else {
                it.selected = false
            }
        }
    }

    private fun updateLabels(labels: MutableList<LabelItem>?) {
        // A null list returns early and leaves the previous labelItems untouched. Otherwise the
        // list is replaced and the "all labels" entry is appended last.
        labels ?: return
        this.labelItems.clear()
        this.labelItems.addAll(labels)
        this.labelItems.add(AllLabelsItem())
    }

    private fun postPrepareChangeEvent() {
        LiveBus.post(PrepareExamChangedEvent())
    }

    private fun reloadConsignee() {
        consigneeViewModel.loadConsignee()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun onTitleClick(view: View) {
        // Title and triangle clicks open the label picker only on the home tab.
        if (currentTab == TAB_HOME) {
            showSubDialog(view)
        }
    }

    private fun rotateTriangle(up: Boolean) {
        // The popup passes false, showing the up drawable while open. Its dismiss listener passes
        // true, restoring the down drawable set in initTabs.
        binding.titleBar.triangleView.setImageDrawable(
            if (up)
                ContextCompat.getDrawable(this, R.drawable.selnotia__triangle_down)
            else
                ContextCompat.getDrawable(this, R.drawable.selnotia__triangle_up)
        )
    }

    private fun dismissPopup() {
        // Any exception from dismissing is swallowed, so a popup that is already gone or detached
        // cannot crash the click handlers that call this.
        try {
            popupWindow?.dismiss()
        } catch (t: Throwable) {
            // do nothing
        }
    }

    /**
     * Builds a new full-screen, focusable popup on every call and stores it in popupWindow for
     * dismissPopup. The fill area, the overlay and both item types all dismiss it.
     */
    private fun showSubDialog(anchor: View) {
        val contentView = layoutInflater.inflate(R.layout.selnotia__home_select_sub_dialog, binding.root as? ViewGroup, false)
        val rvList = contentView.findViewById<RecyclerView>(R.id.recycle_view)

        contentView.findViewById<View>(R.id.view_fill).setOnClickListener {
            dismissPopup()
        }

        val viewOverlay = contentView.findViewById<View>(R.id.view_overlay)
        // The overlay is shown only on SDK levels above 23. On older levels it stays gone and
        // cannot be clicked.
        viewOverlay.visibility = if(Build.VERSION.SDK_INT > 23) View.VISIBLE else View.GONE
        viewOverlay.setOnClickListener {
            dismissPopup()
        }

        rvList.layoutManager = GridLayoutManager(this, 2)
        rvList.addItemDecoration(GridSpacingItemDecoration(2, DimenUtils.dip2px(10f), false))

        val adapter = MultiTypeAdapter(labelItems)
        adapter.register(LabelItem::class.java, LabelItemViewBinder(object : LabelItemViewBinder.OnItemClickListener{
            override fun onItemClick(view: View, item: LabelItem, position: Int) {
                dismissPopup()
                // 立即设置标签
                prepareExamConfig?.let {
                    it.selectedLabelId = item.labelId
                    LabelListHelper.saveConfig(it)
                    applyPrepareExamConfig(it)
                }
                // The label id is passed to the view model as a string.
                prepareExamViewModel.selectLabel(item.labelId.toString())
            }
        }))
        adapter.register(AllLabelsItem::class.java, AllLabelsViewBinder(object : AllLabelsViewBinder.OnItemClickListener{
            override fun onItemClick(view: View, data: AllLabelsItem, position: Int) {
                dismissPopup()
                LabelListHelper.openAllLabels(false)
            }
        }))

        rvList.adapter = adapter

        val window = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        this.popupWindow = window
        // Restores the message center icon and the triangle however the popup closes, including
        // outside touches and back presses.
        window.setOnDismissListener {
            binding.titleBar.messageCenterView.visibility = View.VISIBLE
            rotateTriangle(true)
        }
        window.isOutsideTouchable = true
        window.isTouchable = true
        // A transparent background drawable is set together with isOutsideTouchable so that
        // touches outside the popup dismiss it.
        window.setBackgroundDrawable(ColorDrawable(0))

        // Hidden only while the popup is open. The dismiss listener above shows it again.
        binding.titleBar.messageCenterView.visibility = View.GONE
        rotateTriangle(false)
        window.showAsDropDown(anchor, 0, 0)
    }

    private fun handleIntent(intent: Intent) {
        // Without an adapter no tab can be checked, so the whole intent is ignored, course channel
        // included.
        val adapter = binding.pager.adapter ?: return
        with(intent) {
            val tab = getIntExtra(TAB_EXTRA, -1)
            // Only an index inside the adapter's range is selected. For example, with a count of
            // 4, an extra of 3 selects TAB_MINE, while 4 or the default -1 is skipped.
            if (tab in 0 until adapter.count) {
                binding.pager.setCurrentItem(tab, false)
            }
            // The default of 0 means no channel. Only a positive id is posted as a
            // CourseChannelEvent.
            getLongExtra(COURSE_CHANNEL_EXTRA, 0).let {
                if (it > 0) {
                    LiveBus.post(CourseChannelEvent(it))
                }
            }
        }
    }

    /**
     * Overridden as a no-op, so this activity records no page views through this hook. getStatName
     * still returns its label.
     */
    override fun trackPageView() {
        // do nothing
    }

    private class MessageCenterClickListener(private val titleBar: MainActivityTitleBar): View.OnClickListener {
        override fun onClick(v: View) {
            // Keeps the view's own click handling, then adds an analytics event.
            titleBar.messageCenterView.onClick(v)
            AnalyticsHelper.onEvent("一级页面-点击消息中心")
        }
    }
    companion object {
        const val TAB_EXTRA = "tab"
        /**
         * 直接进入课程频道，值为频道id
         */
        const val COURSE_CHANNEL_EXTRA = "course_channel"

        /**
         * These indices are compared directly with pager positions throughout this class.
         */
        const val TAB_HOME = 0
        const val TAB_COURSE = 1
        const val TAB_DISCOVER = 2
        const val TAB_MINE = 3
    }
}
