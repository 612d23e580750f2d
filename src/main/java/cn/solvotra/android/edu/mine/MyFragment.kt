/*
 * Builds the "mine" screen: user header, VIP entries, a tab pager of exam-prep labels, settings
 * rows, an ad slot and share buttons. QuestionStateManager loads the label list, which flows
 * through updateLabels into the pager adapter. The selected label id is kept under the
 * "current_label_id" preference: page changes write it, and selectTabAt and the VIP purchase link
 * read it. Account callbacks, VipManager and the activity-scoped ConsigneeViewModel each push
 * state into the header, VIP block and address row. initViews must run before initViewModels, and
 * both must run before onLazyLoad, because later steps read lateinit fields set by earlier ones.
 */
package cn.solvotra.android.edu.mine

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import cn.solvotra.android.edu.databinding.SelnotiaMyFragmentBinding
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.sdk.advert.ad.AdItemHandler
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaShareChannelLayoutLargeBinding
import cn.selnotia.app.android.course.CourseCenterActivity
import cn.selnotia.app.android.course.DownloadManagerActivity
import cn.selnotia.app.android.ebook.BookshelfActivity
import cn.selnotia.app.android.main.ConsigneeListActivity
import cn.selnotia.app.android.main.SettingActivity
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.model.entity.vip.VipStatus
import cn.selnotia.app.android.utils.VipManager
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.SelnotiaNavigator
import cn.callalin.android.core.utils.DimenUtils
import pager.LabelPagerAdapter
import state.StateBinder
import base.BaseBindingFragment
import account.AccountChangeListener
import account.SimpleAccountChangeListener
import support.AdLoadCallback
import sz.AnalyticsHelper
import support.DefaultShareListener
import support.LoginHelper
import helper.PrefHelper
import image.ImageLoader
import cn.callalin.android.sdk.advert.ad.AdManager
import adstyle.AdStyle
import label.LabelListHelper
import q1.WebLauncher

class MyFragment : BaseBindingFragment<SelnotiaMyFragmentBinding>() {

    /**
     * Assigned only in initViewModels. loadData reads it, so calling onLazyLoad or loadData before
     * onViewCreated would throw on the lateinit access.
     */
    private lateinit var viewModel: QuestionStateManager
    /**
     * Created in initViews. updateLabels and selectTabAt both dereference it, so the label
     * observer must not be attached before initViews has run.
     */
    private lateinit var adapter: LabelPagerAdapter
    /**
     * Stays false until ConsigneeViewModel delivers a value, so a tap before then opens the
     * address list with requireConsignee false.
     */
    private var consigneeSelected = false
    private lateinit var consigneeViewModel: ConsigneeViewModel
    private lateinit var shareChannelBinding: SelnotiaShareChannelLayoutLargeBinding

    /**
     * Copy of the last list handed to the adapter. It is compared with != (element equality), so
     * re-emitting an identical list does not rebuild the pager.
     */
    private val labels: MutableList<LabelItem> = mutableListOf()
    /**
     * Registered in onViewCreated and removed in onDestroyView, so it only updates the header
     * while the view exists. Logout passes null, which switches the header to its logged-out texts
     * and default avatar.
     */
    private val loginListener: AccountChangeListener = object : SimpleAccountChangeListener() {
        override fun onLogout(user: AuthUser) {
            updateUserInfo(null)
        }

        override fun onUserUpdated(user: AuthUser) {
            updateUserInfo(user)
        }

        override fun onLogin(user: AuthUser) {
            updateUserInfo(user)
        }
    }

    override fun onLazyLoad() {
        loadData(true)
        initAd()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the saved label id on each resume, so a change to the preference made while
        // the fragment was hidden moves the pager to that tab.
        selectTabAt()
        // The guard avoids a lateinit exception if initViewModels has not run. Rereading the
        // current needComplete value refreshes the dot and hint without waiting for a new
        // emission.
        if (this::consigneeViewModel.isInitialized) {
            consigneeViewModel.getNeedComplete().value?.let { applyConsigneeState(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the label observer added in initViewModels may fire at once and calls
        // into the adapter that initViews creates.
        initViews()
        initViewModels()
        AccountManager.getInstance().addListener(loginListener)
    }

    override fun onDestroyView() {
        // Removed before super so account events cannot reach updateUserInfo after the view
        // binding is gone.
        AccountManager.getInstance().removeListener(loginListener)
        super.onDestroyView()
    }

    private fun applyConsigneeState(hasConsignees: Boolean) {
        // This flag is passed to ConsigneeListActivity as requireConsignee. True also shows the dot
        // and the "待补充" hint.
        consigneeSelected = hasConsignees
        binding.settingConsignee.setRedDotVisible(hasConsignees)
        binding.settingConsignee.setDesc(if (hasConsignees) "待补充" else "")
    }

    private fun initViewModels() {
        viewModel = vm(this, QuestionStateManager::class.java)
        // Ties the view model's load state to stateLayout, whose refresh listener in initViews
        // calls loadData(true).
        StateBinder.bind(viewModel.getLoadState(), this, binding.stateLayout)
        viewModel.getLabelList().observe(viewLifecycleOwner) { list ->
            updateLabels(list)
        }
        // observeNotSticky does not replay an event posted before subscribing. Each later
        // exam-prep change reloads labels with refresh set to false.
        LiveBus.getLiveData(PrepareExamChangedEvent::class.java)
            .observeNotSticky(viewLifecycleOwner, Observer {
                loadData(false)
            })
        // Scoped to the host activity rather than the fragment, so it can share its needComplete
        // state with other fragments in that activity.
        consigneeViewModel = vm(this@MyFragment.activity, ConsigneeViewModel::class.java)
        consigneeViewModel.getNeedComplete().observe(viewLifecycleOwner) {
            applyConsigneeState(it)
        }
        VipManager.observeVipInfo(viewLifecycleOwner, Observer {
            updateVipView(it)
        })
    }

    private fun loadData(refresh: Boolean) {
        viewModel.loadLabels(refresh)
    }

    private fun initAd() {
        // The ad view's visibility follows the callbacks: shown once ads load, hidden again on
        // dismiss.
        val options = AdOptions.Builder(441)
            .setStyle(AdStyle(8))
            .build()
        AdManager.getInstance().loadAd(binding.adView, options, object : AdLoadCallback {
            override fun onAdLoaded(list: MutableList<AdItemHandler>?) {
                binding.adView.visibility = View.VISIBLE
            }

            override fun onAdDismiss() {
                binding.adView.visibility = View.GONE
            }
        })
    }

    private fun initViews() {
        binding.messageCenterView.setOnClickListener {
            // Forwards the click to the view's own onClick handler, then logs the event.
            binding.messageCenterView.onClick(it)
            AnalyticsHelper.onEvent("一级页面-点击消息中心")
        }

        val accountManager = AccountManager.getInstance()
        updateUserInfo(accountManager.getCurrentUser())
        // Logged-in users go to the web profile editor. Everyone else starts the login flow, and
        // the header refreshes from the AuthUser passed to onLoginSucceed.
        binding.flUserInfo.setOnClickListener {
            if (LoginHelper.isLoggedIn()) {
                AnalyticsHelper.onEvent("我的-点击查看个人资料")
                WebLauncher.open("http://user.example/user/edit?hideItem=${368}")
            } else {
                AnalyticsHelper.onEvent("我的-点击登录")
                LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                    override fun onLoginSucceed(authUser: AuthUser) {
                        updateUserInfo(authUser)
                    }
                })
            }
        }

        binding.tvVipStatus.setOnClickListener { openVipPurchase() }
        binding.tvVipStatusTips.setOnClickListener { openVipPurchase() }
        binding.tvVipBook.setOnClickListener { openVipEbook() }
        binding.tvVipBookTips.setOnClickListener { openVipEbook() }
        binding.tvVipCourse.setOnClickListener { openVipCourse() }
        binding.tvVipCourseTips.setOnClickListener { openVipCourse() }

        binding.stateLayout.setOnRefreshListener(StateLayout.OnRefreshListener {
            loadData(true)
        })

        adapter = LabelPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                AnalyticsHelper.onEvent("我的-备考情况-${adapter.getTitle(position)}tab展现")
                // Persists the id of the label on the selected page. selectTabAt restores the tab
                // from it, and openVipPurchase sends it with the purchase link.
                PrefHelper.putLong("current_label_id", adapter.getItems()[position].labelId)
            }
        })

        val navigator = SelnotiaNavigator(binding.root.context)
        navigator.horizontalPaddingDp = 12f
        navigator.isAdjustMode = false
        navigator.bindPager(binding.tabExerciseType, binding.viewPager)
        binding.tabExerciseType.setPadding(DimenUtils.dip2px(8f), 0, 0, 0)

        binding.tvPrepareExam.setOnClickListener {
            AnalyticsHelper.onEvent("我的-备考情况-点击备考信息")
            LabelListHelper.open(false)
        }

        binding.settingCourseCenter.titleView.paint.isFakeBoldText = true
        binding.settingCourseCenter.setOnClickListener {
            AnalyticsHelper.onEvent("我的-点击课程中心")
            // The course center opens only from onLoginSucceed. The bookshelf, download and
            // address rows below follow the same pattern.
            LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                override fun onLoginSucceed(authUser: AuthUser) {
                    CourseCenterActivity.Companion.start(it.context)
                }
            })
        }

        binding.settingBookshelf.titleView.paint.isFakeBoldText = true
        binding.settingBookshelf.setOnClickListener {
            AnalyticsHelper.onEvent("我的-点击个人书架")
            LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                override fun onLoginSucceed(authUser: AuthUser) {
                    BookshelfActivity.Companion.start(it.context)
                }
            })
        }

        binding.settingMyCache.titleView.paint.isFakeBoldText = true
        binding.settingMyCache.setOnClickListener {
            AnalyticsHelper.onEvent("我的-点击下载管理")
            LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                override fun onLoginSucceed(authUser: AuthUser) {
                    DownloadManagerActivity.Companion.launch(it.context)
                }
            })
        }

        binding.settingConsignee.titleView.paint.isFakeBoldText = true
        binding.settingConsignee.setOnClickListener { view ->
            AnalyticsHelper.onEvent("我的-点击收货地址")
            LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                override fun onLoginSucceed(authUser: AuthUser) {
                    // Reads consigneeSelected when login succeeds, so it uses the latest
                    // ConsigneeViewModel value at that moment.
                    ConsigneeListActivity.start(view.context, requireConsignee = consigneeSelected)
                }
            })
        }
        binding.settingFeedback.titleView.paint.isFakeBoldText = true
        binding.settingFeedback.setOnClickListener {
            WebLauncher.open("https://share.example/activity/subjecterror/feedback.html")
        }
        binding.settingCoupon.titleView.paint.isFakeBoldText = true
        binding.settingCoupon.setOnClickListener {
            AnalyticsHelper.onEvent("我的-点击优惠券")
            WebLauncher.open("https://app.example/coupon/mine")
        }
        binding.settingSetting.titleView.paint.isFakeBoldText = true
        binding.settingSetting.setOnClickListener { view ->
            AnalyticsHelper.onEvent("我的-点击设置")
            SettingActivity.start(view.context)
        }

        shareChannelBinding = SelnotiaShareChannelLayoutLargeBinding.bind(binding.root.findViewById(R.id.ll_share_channel_layout))
        // One mutable Params instance serves all four buttons. Each click sets its own channel
        // right before share, so a share always uses the channel of the button just tapped.
        val params = ShareManager.Params("selnotia-common")
        // One listener is shared by all four share channels
        val callback = DefaultShareListener()
        shareChannelBinding.selnotiaShareWeixin.setOnClickListener {
            params.setShareChannel(ShareChannel.WEIXIN)
            ShareManager.getInstance().share(params, callback)
        }
        shareChannelBinding.selnotiaShareMoment.setOnClickListener {
            params.setShareChannel(ShareChannel.WEIXIN_MOMENT)
            ShareManager.getInstance().share(params, callback)
        }
        shareChannelBinding.selnotiaShareQq.setOnClickListener {
            params.setShareChannel(ShareChannel.QQ)
            ShareManager.getInstance().share(params, callback)
        }
        shareChannelBinding.selnotiaShareQzone.setOnClickListener {
            params.setShareChannel(ShareChannel.QQ_ZONE)
            ShareManager.getInstance().share(params, callback)
        }
    }

    private fun openVipCourse() {
        AnalyticsHelper.onEvent(this, "点击会员课程")
        WebLauncher.open("https://app.example/vip/course")
    }

    private fun openVipPurchase() {
        AnalyticsHelper.onEvent(this, "点击开通会员")
        WebLauncher.open(
            "https://share.example/activity/vip-center?labelId=" + PrefHelper.getLong("current_label_id", 0L)
        )
    }

    private fun openVipEbook() {
        AnalyticsHelper.onEvent(this, "点击会员书籍")
        WebLauncher.open("https://app.example/vip/ebook")
    }

    private fun updateLabels(list: List<LabelItem>) {
        // On the first non-empty emission labels is still empty, so the saved id survives and the
        // user's earlier tab is restored. For a later, different list, the saved id is reset to
        // the new first label's id, or to 0 if the list is empty.
        if (labels != list) {
            // A changed label list moves the saved tab to its first label
            if (labels.isNotEmpty()) {
                PrefHelper.putLong("current_label_id", list.firstOrNull()?.labelId ?: 0)
            }
            labels.clear()
            labels.addAll(list)
            adapter.data = list
            adapter.notifyDataSetChanged()
        }
        // Runs even when the list is unchanged, so the pager is realigned with the saved id on
        // every emission.
        selectTabAt()
    }

    private fun selectTabAt() {
        // Reads -1 when nothing is saved. Any position outside 0 until count, including every
        // position when the adapter is empty, falls back to page 0 without animation.
        val position = adapter.indexOfLabel(PrefHelper.getLong("current_label_id", -1))
        if (position in 0 until adapter.count) {
            binding.viewPager.setCurrentItem(position, false)
        } else {
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    private fun updateUserInfo(user: AuthUser?) {
        if (user != null) {
            binding.tvName.text = user.nickname
            binding.tvDesc.text = "勤练习、多做题，考试才能有把握"
            // Loads the remote avatar and uses the large default avatar for both the placeholder
            // and the error image. The 8dp value is the last argument to displayImage.
            ImageLoader.displayImage(
                binding.ivAvatar,
                user.avatar,
                R.drawable.selnotia__ic_default_avatar_large,
                R.drawable.selnotia__ic_default_avatar_large,
                null,
                DimenUtils.dip2px(8f)
            )
        } else {
            binding.tvName.text = "立即登录"
            binding.tvDesc.text = "登录后可同步我的练习记录及错题"
            // The logged-out header shows only the bundled default avatar, passed in all three
            // resource slots.
            ImageLoader.displayResource(
                binding.ivAvatar,
                R.drawable.selnotia__ic_default_avatar_large,
                R.drawable.selnotia__ic_default_avatar_large,
                R.drawable.selnotia__ic_default_avatar_large,
                DimenUtils.dip2px(8f)
            )
        }
    }

    private fun updateVipView(vipInfo: VipInfo?) {
        // A null vipInfo or null status compares unequal to VipStatus.VIP.value, so it renders as
        // non-VIP.
        val isVip = vipInfo?.vipStatus == VipStatus.VIP.value
        binding.clVipContainer.isSelected = isVip
        // Every non-Guideline child takes the same selected state as the container, so
        // selector-based backgrounds and text colors switch together.
        binding.clVipContainer.children.filter { it !is Guideline }.forEach {
            it.isSelected = isVip
        }
        val drawable: Drawable?
        if (isVip) {
            binding.tvVipStatus.text = "会员中心"
            binding.tvVipStatusTips.text = "点击查看特权"
            drawable = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.selnotia__user_vip_symbol
            )
        } else {
            binding.tvVipStatus.text = "开通会员"
            binding.tvVipStatusTips.text = "立享专属特权"
            // Non-VIP users get the normal badge only when logged in. For logged-out users the
            // null drawable clears any badge left from an earlier state.
            drawable = if (LoginHelper.isLoggedIn()) {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.selnotia__user_normal_symbol
                )
            } else {
                null
            }
        }
        // The badge sits at the end (right) of the nickname, 4dp from the text.
        binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        binding.tvName.compoundDrawablePadding = DimenUtils.dip2px(4f)
    }

    /**
     * Name this fragment reports for statistics.
     */
    override fun getStatName(): String {
        return "我的"
    }
}
