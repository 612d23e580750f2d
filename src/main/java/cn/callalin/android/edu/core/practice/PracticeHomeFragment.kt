/*
 * Hosts the practice home screen: a ViewPager of course pages with a MagicIndicator tab strip, a
 * tinted header, and a title bar whose icons and status bar switch between colour and white mode.
 * Data comes from PracticeDataLoader through four callbacks that each receive this fragment, and
 * setupViewPager builds the pager from courseList. Page scrolls write the activity-scoped
 * HomeColorViewModel, which this fragment observes to recolour the header and toggle white mode. A
 * Timer started in onResume and stopped in onStop and onDestroy runs BannerRefreshTask every five
 * seconds. The NotifyCenter, account and PracticeProgress listeners are removed in onDestroy.
 */
package cn.callalin.android.edu.core.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.core.config.BaseFragment
import cn.callalin.android.account.AccountManager
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.ScreenUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.edu.core.callback.ResultCallback
import cn.callalin.android.edu.core.utils.DimensionUtils
import cn.callalin.android.edu.core.loader.simple.PracticeDataLoader
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo
import cn.callalin.android.edu.core.notify.NotifyCenter
import cn.callalin.android.edu.core.notify.NotifyType
import cn.callalin.android.edu.core.practice.viewmodel.HomeColorViewModel
import cn.callalin.android.edu.core.practice.config.PracticeConfig
import cn.callalin.android.edu.core.practice.model.ColorModel
import cn.callalin.android.edu.core.practice.model.HomeBgColorDataModel
import cn.callalin.android.edu.lib.R
import cn.callalin.android.message.view.MessageCenterView
import java.util.Timer
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * 一级 练习
 */
class PracticeHomeFragment : BaseFragment() {

    private lateinit var title: View
    internal lateinit var directionText: TextView
    /**
     * Nullable, and BannerRefreshTask checks it for null before using it.
     */
    internal var viewPager: ViewPager? = null
    internal lateinit var indicator: MagicIndicator
    private var header: View? = null
    private var timer: Timer? = null
    /**
     * Drives the selected state of the title views and the status bar mode; it is saved under
     * whiteModelKey and read back in onViewStateRestored.
     */
    private var whiteModel = false
    private var colorViewModel: HomeColorViewModel? = null
    private var bgColor: Int = PracticeDefaults.defaultColor()
    internal var courseList: List<LocalCourseInfo>? = null
    private var navigatorAdapter: CommonNavigatorAdapter? = null
    internal var colorList = mutableListOf<ColorModel>()
    private val whiteModelKey = "white_model"

    override fun getStatName() = "练习"

    override fun getLayoutResId(): Int {
        return R.layout.fragment_practice_home
    }

    /**
     * initViews must run before initTitle, initStateLayout and loadData, because they use the
     * views it finds or the layout it prepares.
     */
    override fun onInflated(contentView: View, bundle: Bundle?) {
        header = findViewById(R.id.homeHeaderBg)
        activity?.let { owner ->
            colorViewModel = ViewModelProvider(owner).get(HomeColorViewModel::class.java)
            // The model is scoped to the activity, so any fragment of that activity asking for
            // HomeColorViewModel gets this instance. Observing with viewLifecycleOwner stops
            // updates once the view is destroyed.
            colorViewModel?.colorData?.observe(viewLifecycleOwner, Observer { model ->
                val homeBgColor = model as? HomeBgColorDataModel
                if (homeBgColor != null) {
                    setBgColor(homeBgColor.getPageColor())
                    val colorModel = homeBgColor.getHeaderModel()
                    if (colorModel != null) {
                        setHeaderColor(colorModel.mColor)
                    }
                    // Both branches set whiteModel to the model's flag and then redraw.
                    if (!homeBgColor.whiteModel) {
                        setWhiteModel(false)
                        refreshWhiteModel()
                    } else {
                        val whiteModel = homeBgColor.whiteModel
                        setWhiteModel(whiteModel)
                        refreshWhiteModel()
                    }
                }
            })
        }
        initViews(contentView)
        initTitle()
        initStateLayout()
        NotifyCenter.register(NotifyType.subjectSelected, selectCallback)
        AccountManager.getInstance().addListener(loginStateListener)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setWhiteModel(whiteModel: Boolean) {
        this.whiteModel = whiteModel
    }

    fun isWhiteModel(): Boolean {
        return whiteModel
    }

    /**
     * Removes the same listener instances held in fields, matching the ones added in onInflated
     * and setUserVisibleHint.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        NotifyCenter.unregister(selectCallback)
        PracticeProgress.removeListener(visibilityListener)
        AccountManager.getInstance().removeListener(loginStateListener)
    }

    override fun onResume() {
        super.onResume()
        // startTimer returns early if a timer already exists, so repeated resumes do not stack
        // tasks.
        startTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(whiteModelKey, whiteModel)
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a saved bundle the flag falls back to false; refreshWhiteModel needs the view,
        // which exists at this point.
        setWhiteModel(savedInstanceState?.getBoolean(whiteModelKey) ?: false)
        refreshWhiteModel()
    }

    /**
     * PracticeProgress is listened to only while this fragment is hidden; becoming visible removes
     * the listener.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            PracticeProgress.removeListener(visibilityListener)
        } else {
            PracticeProgress.addListener(visibilityListener)
        }
    }

    private fun initViews(view: View) {
        directionText = view.findViewById(R.id.tv_direction)
        title = view.findViewById(R.id.title)
        // Pushes the title below the status bar.
        title.layoutParams = (title.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply { topMargin = DimensionUtils.statusBarHeight }
        viewPager = view.findViewById(R.id.viewPager)
        indicator = view.findViewById(R.id.indicator)
    }

    private fun initTitle() {
        title.layoutParams = (title.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply { topMargin = DimensionUtils.statusBarHeight }
        view!!.findViewById<ImageView>(R.id.iv_direction).setOnClickListener(DirectionClickListener(this))
        // The direction text and icon are shown or hidden together by one config flag.
        if (PracticeConfig.isDirectionEnabled()) {
            view!!.findViewById<TextView>(R.id.tv_direction).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.iv_direction).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_direction).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_direction).visibility = View.GONE
        }
        view!!.findViewById<MessageCenterView>(R.id.msgBox).visibility =
                if (PracticeConfig.isMessageBoxEnabled()) View.VISIBLE else View.GONE
    }

    /**
     * The AND keeps the RGB bits and masks the alpha: 0xFF1E88E5 becomes 0xCC1E88E5.
     */
    private fun setHeaderColor(mColor: Int) {
        // Header alpha is capped at 0xCC
        header?.setBackgroundColor(mColor and 0xCCFFFFFF.toInt())
    }

    private fun setBgColor(bgColor: Int) {
        this.bgColor = bgColor
    }

    /**
     * Builds a new adapter and tab navigator for courseList, then selects position last so the
     * tabs and listeners are in place first.
     */
    internal fun setupViewPager(position: Int) {
        val adapter = CourseFragmentAdapter(childFragmentManager, courseList)
        // A limit equal to the course count keeps every page alive, so each page keeps its own
        // state while others are shown.
        viewPager?.offscreenPageLimit = courseList?.size ?: 0
        viewPager?.adapter = adapter
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = context?.resources?.getBoolean(R.bool.navigatorIsAdjustMode) ?: false
        navigator.leftPadding = DimenUtils.dip2px(20f)
        navigator.rightPadding = DimenUtils.dip2px(20f)
        // Clearing before ViewPagerHelper.bind and addOnPageChangeListener keeps repeated setups
        // from stacking listeners.
        viewPager?.clearOnPageChangeListeners()
        navigatorAdapter = NavigatorAdapter(this, adapter)
        navigator.adapter = navigatorAdapter
        indicator.navigator = navigator
        ViewPagerHelper.bind(indicator, viewPager)
        adapter.setColorChangeListener(ColorChangeLogger())
        viewPager?.addOnPageChangeListener(HomePageChangeListener(this))
        activity?.run {
            ScreenUtils.setStatusBarMode(whiteModel, this)
        }
        viewPager?.currentItem = position
    }

    private fun initStateLayout() {
        // Each state view is inflated without a parent and handed to the StateLayout; the loading
        // view's spinner starts its animation at once.
        view?.findViewById<StateLayout>(R.id.stateLayout)?.setNetErrorView(LayoutInflater.from(context).inflate(R.layout.edu__common_error_layout, null, false))
        view?.findViewById<StateLayout>(R.id.stateLayout)?.setErrorView(LayoutInflater.from(context).inflate(R.layout.edu__common_error_layout, null, false))
        view?.findViewById<StateLayout>(R.id.stateLayout)?.setEmptyView(LayoutInflater.from(context).inflate(R.layout.edu__common_empty, null, false))
        view?.findViewById<StateLayout>(R.id.stateLayout)?.loadView = LayoutInflater.from(context).inflate(R.layout.edu__common_loading, null, false)
        view?.findViewById<StateLayout>(R.id.stateLayout)?.loadView?.let {
            val iv = it.findViewById<ImageView>(R.id.iv_loading)
            iv?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate))
        }
        // Refresh requests from the state layout go through RefreshListener, which gets this
        // fragment.
        view!!.findViewById<StateLayout>(R.id.stateLayout).setOnRefreshListener(RefreshListener(this))
    }

    /**
     * Held in fields so the exact instances that were registered can be removed later.
     */
    private val visibilityListener = HomeProgressListener(this)
    private var selectCallback: ResultCallback<Any> = SubjectSelectedCallback(this)
    private val loginStateListener: LoginStateListener = LoginStateListener(this)
    /**
     * Uses view!!, so it may only run while the view exists; notifyDataSetChanged makes the tab
     * strip redraw in the new mode.
     */
    private fun refreshWhiteModel() {
        view!!.findViewById<ImageView>(R.id.iv_direction).isSelected = whiteModel
        view!!.findViewById<TextView>(R.id.tv_direction).isSelected = whiteModel
        view!!.findViewById<TextView>(R.id.tv_title).isSelected = whiteModel
        navigatorAdapter?.notifyDataSetChanged()
        activity?.run {
            if (whiteModel) {
                ScreenUtils.setStatusBarMode(true, this)
            } else {
                ScreenUtils.setStatusBarMode(false, this)
            }
        }
    }

    private fun startTimer() {
        // A cancelled Timer cannot be reused, so stopTimer nulls it and this check only blocks a
        // second running timer.
        if (timer != null) {
            return
        }
        timer = Timer()
        // The first run comes 5 s after start and then every 5 s, on the Timer's own background
        // thread.
        timer?.scheduleAtFixedRate(BannerRefreshTask(this), 5000L, 5000L)
    }

    internal fun loadData() {
        // Loading is attempted when the direction feature is enabled even without a network;
        // otherwise it needs a connection.
        if (PracticeConfig.isDirectionEnabled() || NetworkUtils.isNetworkConnected()) {
            val loader = PracticeDataLoader.create(this)
            // Cache is off, so each call reloads fresh data; the four callbacks are added in a
            // fixed order and each receives this fragment.
            loader.setUseCache(false)
            loader.addCallback(CourseLoadCallback(this))
            loader.addCallback(ColorLoadCallback(this))
            loader.addCallback(ErrorLoadCallback(this))
            loader.addCallback(FinishLoadCallback(this))
            loader.reload()
        } else {
            // Offline, the pager and tabs are hidden and the state layout shows the network error
            // view plus a toast.
            view!!.findViewById<StateLayout>(R.id.stateLayout).visibility = View.VISIBLE
            viewPager?.visibility = View.GONE
            indicator.visibility = View.GONE
            view!!.findViewById<StateLayout>(R.id.stateLayout).showNetError()
            ToastUtils.showToast("无网络连接")
        }
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and nulling it lets startTimer create a
     * new one.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
