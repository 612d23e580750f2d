/*
 * Shows the detail screen for a single course goods item or a course package, and plays the
 * course's promotional video inline or in fullscreen. parseIntent reads the ids, and onCreate
 * wires the views and observers before initData starts either a package load or a direct
 * course-detail load. Package data selects goods, which triggers a course-detail load, and that
 * detail binds the cover, tabs and bottom price bar. The play button feeds showVideoResponse into
 * playVideo, which prepares VideoPlayManager on whichever PlayerView is active; setFullscreen
 * moves the player and its overlays between the two views. Flags such as playbackPaused,
 * pendingPackageDialog and pendingContact are set in one callback and consumed in another, and
 * initPlayerViews must run before any playVideo call because it initialises wifiObserver and the
 * overlay layouts.
 */
package cn.selnotia.app.android.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.course.viewmodel.CourseDetailViewModel
import cn.selnotia.app.android.databinding.SelnotiaCourseDetailActivityBinding
import cn.selnotia.app.android.model.entity.study.AttributeGoodsData
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseGoodsEntity
import cn.selnotia.app.android.model.entity.study.VideoResponse
import cn.selnotia.app.android.model.entity.study.VideoSpecResponse
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.model.entity.vip.VipStatus
import cn.selnotia.app.android.player.SelnotiaPlayerView
import cn.selnotia.app.android.player.WifiObserver
import cn.selnotia.app.android.study.PayActivity
import cn.selnotia.app.android.utils.LifecycleAwareBroadcastReceiver
import cn.selnotia.app.android.utils.VipManager
import cn.selnotia.app.android.utils.eventbus.LiveBus

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout

import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.NumberUtils
import dialog.CommonDialog
import fy.toLayoutState
import helper.PrefHelper
import image.ImageLoader
import livedata.PlayResultState
import ly.ContactShareDialog
import ly.ShareTracker
import me.drakeet.multitype.MultiTypeAdapter
import my.CourseDetailPagerAdapter
import ny.CoursePackageEvent
import oy.TagViewBinder
import result.ActivityResultLauncher
import sz.AnalyticsHelper
import sz.ContextUtils
import sz.LoginHelper
import sz.PlaySettings
import video.VideoPlayManager
import video.VideoPlayManager.VideoPlayListener

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Owns all view state itself; the ViewModel supplies data through LiveData and performs the loads
 * and purchases.
 */
class CourseDetailActivity : SelnotiaBaseActivity() {
    /**
     * Goods id from the intent, or zero when absent; it is used for the direct detail load and for
     * payment.
     */
    private var goodsId: Long = 0
    /**
     * A value above zero puts the screen in package mode, which changes loading, rebinding,
     * pricing and the enrol button; a CoursePackageEvent can overwrite it later.
     */
    private var coursePackageId: Long = 0
    /**
     * Id of the course currently bound; the detail observer compares against it to skip rebinding
     * the same course.
     */
    private var courseId: Long = 0
    private lateinit var binding: SelnotiaCourseDetailActivityBinding
    private lateinit var viewModel: CourseDetailViewModel
    /**
     * Overlay views are inflated once and then moved between the portrait and fullscreen players.
     */
    private lateinit var loadingLayout: View
    private lateinit var errorRetryLayout: View
    private lateinit var errorRetry: View
    /**
     * Last promotional video response shown; the retry button and the Wi-Fi continue path choose a
     * spec from it.
     */
    private var videoResponse: VideoResponse? = null
    // the video was paused and the cover shows its last frame
    private var playbackPaused = false
    /**
     * Stays null until the first course detail arrives; share and rebinding decisions read it.
     */
    private var courseGoodsEntity: CourseGoodsEntity? = null
    // open the package dialog once the course detail of the default goods is loaded
    private var pendingPackageDialog = false
    // show the contact dialog after a successful payment
    private var pendingContact = false

    /**
     * Drives the loading and error overlays from player state callbacks registered in onCreate.
     */
    private inner class PlayerStateListener : VideoPlayListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // The spinner shows only while buffering and is hidden for every other state.
            loadingLayout.visibility = if (state == Player.STATE_BUFFERING) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The error overlay is cleared only once playback is ready and actually playing, so a
            // ready but paused player keeps a visible error.
            if (state == Player.STATE_READY && playWhenReady) {
                errorRetryLayout.visibility = View.GONE
            }
        }

        override fun onPlayError(currentPosition: Long) {
            errorRetryLayout.visibility = View.VISIBLE
        }

        override fun onPlayCompleted() {}
    }

    /**
     * Built at field initialisation with the activity, before any view exists; views are attached
     * later via prepare or switchPlayerView.
     */
    private val videoPlayManager: VideoPlayManager = VideoPlayManager(this)
    /**
     * Assigned in initPlayerViews; playVideo uses it, so it must not be called earlier.
     */
    private lateinit var wifiObserver: WifiObserver

    private val wifiCallback = object : WifiObserver.WifiListener {
        // Resumes if already prepared; otherwise it picks the spec matching the selected
        // definition name and plays with autoPlay false, which skips the non-Wi-Fi check so the
        // dialog is not raised again.
        override fun onWifiDialogContinue() {
            if (videoPlayManager.isPrepared()) {
                videoPlayManager.play()
            } else {
                val playbackOption: SelnotiaPlayerView.PlaybackOption? = binding.fullscreenPlayerView.selectedDefinition
                val response: VideoSpecResponse? = ShareTracker.selectVideoSpec(videoResponse, playbackOption?.name)
                response?.url?.let { playVideo(it, false) }
            }
        }

        override fun onWifiDialogExit() {
            videoPlayManager.pause()
        }

        // Dismissing the Wi-Fi dialog backs out, which first leaves fullscreen if active,
        // otherwise closes the screen.
        override fun onWifiDialogDismiss() {
            onBackPressed()
        }
    }

    /**
     * Attaches the Wi-Fi observer to the lifecycle, builds the overlays and installs the inset,
     * controller and fullscreen handlers.
     */
    private fun initPlayerViews() {
        wifiObserver = WifiObserver(this, wifiCallback)
        lifecycle.addObserver(wifiObserver)

        // The included portrait player layout's root is itself the PlayerView.
        val view: PlayerView = binding.portraitPlayer.root as PlayerView

        view.setControllerVisibilityListener { updateSystemUi() }

        // Inflated with no parent so it can be added to whichever overlay frame currently hosts
        // playback.
        loadingLayout = LayoutInflater.from(this).inflate(R.layout.selnotia__video_loading, null)

        errorRetryLayout = LayoutInflater.from(this).inflate(R.layout.selnotia__video_error, null)
        errorRetry = errorRetryLayout.findViewById(R.id.error_retry)
        // Retry prefers the selected definition's value, which showVideoResponse fills with the
        // spec URL, then falls back to the default spec; if neither yields a URL nothing happens
        // and the error stays.
        errorRetry.setOnClickListener {
            val playbackOption: SelnotiaPlayerView.PlaybackOption? =
                binding.fullscreenPlayerView.selectedDefinition
            val url: String? = playbackOption?.value ?: ShareTracker.selectVideoSpec(videoResponse)?.url
            url?.let {
                playVideo(it)
                errorRetryLayout.visibility = View.GONE
            }
        }
        view.overlayFrameLayout?.addView(loadingLayout)
        view.overlayFrameLayout?.addView(errorRetryLayout)

        // In fullscreen both sides are padded by the larger horizontal inset so content clears a
        // cutout on either side; e.g. left 0 and right 80 px gives 80 px plus 20 dp on each side
        // of the title bar. Portrait only pads the top bar by the status bar height. Insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (isFullscreen) {
                val sides = insets.systemWindowInsetRight.coerceAtLeast(insets.systemWindowInsetLeft)
                binding.titleBarFull.also {
                    it.setPadding(
                        ContextUtils.dp(20) + sides,
                        insets.systemWindowInsetTop,
                        ContextUtils.dp(20) + sides,
                        it.paddingBottom
                    )
                }

                binding.fullscreenPlayerView.also {
                    it.setPadding(sides, it.paddingTop, sides, it.paddingBottom)
                }
            } else {
                binding.flTitleBar.also {
                    it.setPadding(
                        it.paddingLeft,
                        insets.systemWindowInsetTop,
                        it.paddingRight,
                        it.paddingBottom
                    )
                }

                binding.fullscreenPlayerView.also {
                    it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
                }
            }
            insets
        }

        binding.fullscreenPlayerView.setVideoPlayManager(videoPlayManager)
        // The fullscreen title bar follows the controller visibility value passed in, so it hides
        // and shows with the controls.
        binding.fullscreenPlayerView.playerView.setControllerVisibilityListener {
            updateSystemUi()
            binding.titleBarFull.visibility = it
        }

        view.findViewById<View>(R.id.fullscreen).setOnClickListener {
            setFullscreen(true)
        }
    }

    /**
     * Creates the ViewModel and subscribes every LiveData; the course-detail observer is the main
     * binding path.
     */
    private fun observeViewModel() {
        viewModel = vm(this, CourseDetailViewModel::class.java)
        // Shows a blocking loading dialog only while the VIP goods request is loading.
        viewModel.vipGoodsLiveData.observe(this, Observer {
            if (it is PlayResultState.LoadingState) {
                showLoading("")
            } else {
                dismissLoadingDialog()
            }
        })
        // The bottom bar is refreshed on every emission; the rest of the binding runs only for the
        // first detail or in package mode.
        viewModel.courseDetailLiveData.observe(this, Observer {
            updateBottom(it)

            // In package mode each goods selection loads a new detail, so the cached goods entity
            // is replaced each time instead of kept from the first load.
            if (courseGoodsEntity == null || coursePackageId > 0) {
                courseGoodsEntity = it.courseGoods

                courseGoodsEntity?.data?.also { entity ->
                    if (courseId == entity.courseId) {
                        return@Observer
                    }
                    courseId = entity.courseId
                    bindCourseDetail(entity)
                    setupChapterTabs(entity)

                    // The play button appears only when the promotional video's default spec has a
                    // non-empty URL.
                    binding.ivPlayBtn.visibility =
                        if (ShareTracker.selectVideoSpec(entity.promotionalVideo)?.url
                                .isNullOrEmpty()
                        ) View.GONE else View.VISIBLE

                    // Set by the package observer when no goods were selected, so the selection
                    // dialog opens right after the default goods' detail is bound.
                    if (pendingPackageDialog) {
                        val dialog = CoursePackageDialogFragment()
                        dialog.show(supportFragmentManager, null)
                        pendingPackageDialog = false
                    }
                }
            }
        })
        // With no selection, mode 1 is set and the package default goods is used; the attribute
        // label and course detail then load for that goods, or for id 0 if the package has none.
        viewModel.coursePacketLiveData.observe(this, Observer { packageData ->
            var ag: AttributeGoodsData? = viewModel.getSelectedGoods()
            if (ag == null) {
                viewModel.setMode(1)
                ag = packageData.defaultGoods
                pendingPackageDialog = true
            }
            viewModel.updateAttributeStr(ag?.attributeItemIds)
            viewModel.loadCourseDetail(ag?.goodsId ?: 0L)
        })
        viewModel.attributeStrLiveData.observe(this, Observer {
            binding.tvCourseAttribute.text = it
        })

        // Drives the page state layout; a new load releases the player so the previous video does
        // not keep playing.
        viewModel.goodsLiveData.observe(this, Observer {
            binding.stateLayout.state = toLayoutState(it)
            if (it is PlayResultState.LoadingState) {
                videoPlayManager.release()
            }
        })

        // VIP status changes re-render the bottom bar from the last loaded detail, if any.
        VipManager.observeVipInfo(this, Observer<VipInfo?> {
            viewModel.courseDetailLiveData.value?.also { cdgi ->
                updateBottom(cdgi)
            }
        })
    }

    /**
     * Derived from the fullscreen view's visibility, which setFullscreen toggles.
     */
    private val isFullscreen: Boolean
        get() = binding.fullscreenPlayerView.visibility == View.VISIBLE

    /**
     * Returns silently when the course has no contact URL; the mini program URL may be null.
     */
    private fun showContactDialog() {
        viewModel.courseDetailLiveData.value?.also {
            it.courseGoods?.data?.also { courseDetailEntity ->
                val wxUrl = courseDetailEntity.contactUrl ?: return
                val wxMiniProgramWxacode: String? =
                    viewModel.courseDetailLiveData.value?.courseGoods?.data?.contactMiniProgramUrl
                ContactShareDialog.Builder(this)
                    .setTitle("更有更多课程资料和服务")
                    .setStatName("${getStatName()}-咨询弹窗")
                    .setMiniProgramUrl(wxMiniProgramWxacode)
                    .setContactUrl(wxUrl)
                    .setMessage("联系老师获取一对一咨询")
                    .setCancelable(true)
                    .show()
            }
        }
    }

    /**
     * Picks system UI flags for three cases: portrait gets a light status bar; fullscreen with
     * controls visible hides navigation in sticky immersive mode; fullscreen without controls also
     * hides the status bar.
     */
    private fun updateSystemUi() {
        val decor = window.decorView
        val isPortrait = binding.fullscreenPlayerView.visibility == View.GONE
        var visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (isPortrait) {
            visibility = visibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else if (binding.fullscreenPlayerView.playerView.isControllerVisible) {
            visibility = visibility.or(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        } else {
            visibility = visibility.or(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        }

        setStatusBarColor(if (isPortrait) Color.WHITE else Color.TRANSPARENT)

        decor.systemUiVisibility = visibility
        // Re-requests insets so the inset listener re-pads the title bars for the new mode.
        ViewCompat.requestApplyInsets(binding.titleBar)
        binding.titleBarFull.visibility = if (isPortrait) View.GONE else View.VISIBLE
        binding.ivAdvice.visibility = if (isPortrait) View.VISIBLE else View.GONE
        binding.titleBar.visibility = if (isPortrait) View.VISIBLE else View.GONE

        // Clears any side padding left over from fullscreen insets.
        if (isPortrait) {
            binding.fullscreenPlayerView.also {
                it.setPadding(0, it.paddingTop, 0, it.paddingBottom)
            }
        }
    }

    /**
     * When both ids are present the package id wins.
     */
    private fun initData() {
        if (coursePackageId > 0) {
            viewModel.loadCoursePacket(coursePackageId)
        } else {
            viewModel.loadCourseDetail(goodsId)
        }
    }

    /**
     * Back first leaves fullscreen and only closes the screen from portrait.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            setFullscreen(false)
            return
        }
        super.onBackPressed()
    }

    /**
     * Order matters: player views and their lateinit fields are set up before observers and
     * initData can trigger playback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnotiaCourseDetailActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Shares under the package name in package mode and the goods name otherwise.
        binding.share.setOnClickListener {
            AnalyticsHelper.onEvent(this@CourseDetailActivity, "点击分享")
            ShareTracker.shareCourse(
                courseId,
                coursePackageId,
                if (coursePackageId > 0) viewModel.coursePacketLiveData.value?.name else courseGoodsEntity?.data?.name
            )
        }

        binding.ivAdvice.setOnClickListener {
            showContactDialog()
        }

        binding.titleBar.also {
            it.title.setText("课程详情")

            it.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            it.leftIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    it.context,
                    R.color.selnotia__main_black
                )
            )
            it.leftIcon.setOnClickListener {
                onBackPressed()
            }

            it.rightIcon.setImageResource(R.drawable.selnotia__ic_share)
            it.rightIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    it.context,
                    R.color.selnotia__main_black
                )
            )
            it.rightIcon.setOnClickListener {
                AnalyticsHelper.onEvent(this@CourseDetailActivity, "点击分享")
                ShareTracker.shareCourse(
                    courseId,
                    coursePackageId,
                    if (coursePackageId > 0) viewModel.coursePacketLiveData.value?.name else courseGoodsEntity?.data?.name
                )
            }
        }

        binding.ivPlayBtn.setOnClickListener(PlayClickListener(binding, this))

        binding.stateLayout.setOnRefreshListener {
            initData()
        }
        // Visibility is decided once here, so a later CoursePackageEvent changing the id does not
        // show or hide the label.
        binding.tvCourseAttribute.visibility =
            if (coursePackageId > 0) View.VISIBLE else View.GONE
        // Opens the selection dialog in mode 1 only when package data is loaded and has
        // attributes.
        binding.tvCourseAttribute.setOnClickListener {
            val coursePackageInfo = viewModel.coursePacketLiveData.value ?: return@setOnClickListener
            val attributes = coursePackageInfo.attributes
            if (attributes.isNullOrEmpty()) {
                return@setOnClickListener
            }
            viewModel.setMode(1)
            val dialog = CoursePackageDialogFragment()
            dialog.show(supportFragmentManager, null)
        }

        binding.llVip.setOnClickListener(VipClickListener)

        initPlayerViews()

        // Only updates the id; nothing is reloaded, but later checks of coursePackageId use the
        // new value.
        LiveBus
            .getLiveData(CoursePackageEvent::class.java)
            .observeNotSticky(this, Observer {
                coursePackageId = it.coursePackageId
            })

        observeViewModel()

        initData()
        updateSystemUi()

        videoPlayManager.addPlayListener(PlayerStateListener())

        // Registered with a lifecycle-aware receiver tied to this activity; a local payment
        // success broadcast arms pendingContact.
        payReceiver.register(
            this, IntentFilter("cn.selnotia.app.android.LOCAL_PAY_SUCCESS")
        )
    }

    /**
     * Saves the position before pausing so playback can resume; the player is released only when
     * the activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        videoPlayManager.savePlayPosition()
        videoPlayManager.pause()
        if (isFinishing) {
            videoPlayManager.release()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setFullscreen(fullscreen: Boolean) {
        var from: PlayerView
        val to: PlayerView

        from = binding.portraitPlayer.root as PlayerView
        if (fullscreen) {
            to = binding.fullscreenPlayerView.playerView
            binding.fullscreenPlayerView.visibility = View.VISIBLE
            binding.fullscreenPlayerView.refreshDefinitionText()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            val fullscreenView = binding.fullscreenPlayerView.playerView
            binding.fullscreenPlayerView.visibility = View.GONE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            to = from
            from = fullscreenView
        }

        // The overlays must leave their old parent first; a View with a parent cannot be added to
        // another.
        from.overlayFrameLayout?.removeAllViews()

        videoPlayManager.switchPlayerView(to)
        to.overlayFrameLayout?.addView(loadingLayout)
        to.overlayFrameLayout?.addView(errorRetryLayout)

        updateSystemUi()
        // updateSystemUi shows the fullscreen title bar, so it is hidden again here until the
        // controller becomes visible.
        binding.titleBarFull.visibility = View.GONE
    }

    /**
     * With autoPlay, if the non-Wi-Fi reminder is enabled and the device is online but not on
     * Wi-Fi, playback is deferred to the Wi-Fi observer, which calls back through wifiCallback.
     */
    private fun playVideo(url: String, autoPlay: Boolean = true) {
        if (autoPlay &&
            PlaySettings.isNonWifiReminderEnabled() &&
            !NetworkUtils.isWifiConnected() &&
            NetworkUtils.isNetworkConnected()
        ) {
            wifiObserver.onWifiStateChanged(false)
            return
        }
        val view: PlayerView = if (isFullscreen) {
            binding.fullscreenPlayerView.playerView
        } else {
            binding.portraitPlayer.root as PlayerView
        }
        // Prepared without auto-start so the chosen speed is applied before play begins.
        videoPlayManager.prepare(view, url, playWhenReady = false)
        val playbackSpeed: SelnotiaPlayerView.PlaybackOption? =
            binding.fullscreenPlayerView.selectedSpeed
        // A missing or unparsable speed yields -1, which leaves the player's current speed.
        val speed = NumberUtils.parseFloat(playbackSpeed?.value, -1f)
        if (speed > 0) {
            videoPlayManager.setSpeed(speed)
        }
        videoPlayManager.play()
        binding.fullscreenPlayerView.refreshDefinitionText()
        // When the player is ready but paused, the current frame is copied from the TextureView
        // into the cover and playbackPaused is set, so the next play click resumes instead of
        // reloading.
        view.player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    binding.flPlayer.visibility = if (playWhenReady) View.VISIBLE else View.GONE
                    binding.flCover.visibility = if (playWhenReady) View.GONE else View.VISIBLE

                    if (!playWhenReady) {
                        binding.ivCover.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        binding.ivCover.setImageBitmap((view.videoSurfaceView as TextureView).bitmap)
                        binding.ivPlayBtn.visibility = View.VISIBLE
                        playbackPaused = true
                    }
                }
            }
        })
    }

    /**
     * Both ids are optional, but if neither is positive the screen finishes immediately.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        goodsId = intent.getLongExtra("goods_id", 0)
        coursePackageId = intent.getLongExtra("course_package_id", 0)
        if (goodsId <= 0 && coursePackageId <= 0) {
            finish()
        }
    }

    /**
     * Maps each spec to an option with quality as name and URL as value, then plays the spec
     * matching the selected definition if its URL is non-empty.
     */
    private fun showVideoResponse(entity: VideoResponse?) {
        videoResponse = entity
        val items: List<SelnotiaPlayerView.PlaybackOption>? = entity?.videos?.map {
            SelnotiaPlayerView.PlaybackOption(it.quality, it.url)
        }
        binding.fullscreenPlayerView.setDefinitionItems(items)
        val playbackOption = binding.fullscreenPlayerView.selectedDefinition
        val url: String? = ShareTracker.selectVideoSpec(videoResponse, playbackOption?.name)?.url

        if (!url.isNullOrEmpty()) {
            binding.flPlayer.visibility = View.VISIBLE
            binding.flCover.visibility = View.GONE
            playVideo(url)
        }
    }

    /**
     * Rebuilds the pager and tab strip for a course; supportTrial is true if any chapter allows
     * trial viewing.
     */
    private fun setupChapterTabs(courseDetailEntity: CourseDetailEntity) {
        val supportTrial = courseDetailEntity.courseChapters.any {
            it.isSupportTrial
        }
        val adapter = CourseDetailPagerAdapter(supportFragmentManager, courseDetailEntity, supportTrial)
        binding.viewPager.adapter = adapter
        // Earlier listeners are cleared because package mode can call this again, which would
        // otherwise log each page event several times.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                AnalyticsHelper.onEvent(
                    this@CourseDetailActivity, "${adapter.getPageTitle(position)}tab展现"
                )
                // The extra trial event fires only for the second page and only when some chapter
                // supports trial.
                if (position == 1 && supportTrial) {
                    AnalyticsHelper.onEvent("课程详情-课程大纲tab-试听视频展现")
                }
            }
        })
        // Adjust mode spreads titles across the width; tapping a title jumps without animation.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return adapter.count
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CourseDetailTitleView(context)
                titleView.setTabTitle(adapter.getPageTitle(index), adapter.getTabBadge(index))
                titleView.rootView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return titleView
            }

            // Fixed-width indicator: 20 dp long, 3 dp tall, 2 dp corner radius, dark grey.
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DimenUtils.dip2px(3f).toFloat()
                indicator.lineWidth = DimenUtils.dip2px(20f).toFloat()
                indicator.roundRadius = DimenUtils.dip2px(2f).toFloat()
                indicator.setColors(Color.rgb(0x21, 0x21, 0x21))
                return indicator
            }
        }
        binding.tab.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tab, binding.viewPager)

        // Posted so the AppBarLayout behavior is attached before it is read; a non-AppBarLayout
        // behavior is skipped.
        binding.appBarLayout.post {
            val behavior = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val appbarBehavior = behavior.behavior as? AppBarLayout.Behavior
            appbarBehavior?.setDragCallback(AppBarDragCallback())
        }
    }

    /**
     * Resets the view for a new course: cover shown, player hidden and released, and text,
     * duration and tags bound.
     */
    private fun bindCourseDetail(entity: CourseDetailEntity) {
        playbackPaused = false

        binding.introductionLayout.also {
            binding.flCover.visibility = View.VISIBLE
            binding.flPlayer.visibility = View.GONE
            binding.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.displayImage(binding.ivCover, entity.cover.url, R.drawable.selnotia__default_pic, 0, null)
            videoPlayManager.release()
            binding.titleFull.text =
                entity.name
            it.tvTitle.text =
                entity.name
            // An empty duration hides both the time text and its divider.
            if (entity.duration.isNullOrEmpty()) {
                it.tvCourseTime.visibility = View.GONE
                it.vDivider.visibility = View.GONE
            } else {
                it.tvCourseTime.visibility = View.VISIBLE
                it.vDivider.visibility = View.VISIBLE
                it.tvCourseTime.text =
                    entity.duration
            }
            it.tvCourseCount.text =
                "共" + entity.period.toString() + "节课"
            it.tvCourseDesc.text =
                entity.introduction

            // Tags are shown in a horizontal list with a new adapter per bind, or the list is
            // hidden when null or empty.
            val tags = entity.tags
            if (tags == null || tags.isEmpty()) {
                it.rvTags.visibility = View.GONE
            } else {
                it.rvTags.visibility = View.VISIBLE
                val multiTypeAdapter = MultiTypeAdapter()
                multiTypeAdapter.register(String::class.java, TagViewBinder())
                multiTypeAdapter.items = entity.tags
                it.rvTags.layoutManager = LinearLayoutManager(
                    it.root.context, LinearLayoutManager.HORIZONTAL, false
                )
                it.rvTags.adapter = multiTypeAdapter
            }
        }
    }

    /**
     * Renders the bottom bar: start-learning for a logged-in user with the prerogative granted,
     * otherwise price and enrol; pendingContact is consumed here so the contact dialog follows a
     * payment.
     */
    private fun updateBottom(b: CourseDetailViewModel.CourseGoodsInfo) {
        val prerogativeGranted = b.prerogative?.isGranted ?: false
        val isLogin = LoginHelper.isLoggedIn()

        if (isLogin && prerogativeGranted) {
            binding.tvStartLearn.visibility = View.VISIBLE
            binding.rlPrice.visibility = View.GONE
            if (pendingContact) {
                pendingContact = false
                showContactDialog()
            }
        } else {
            binding.tvStartLearn.visibility = View.GONE
            binding.rlPrice.visibility = View.VISIBLE
        }

        val isVip = b.courseGoods?.isVip ?: false
        // VIP bar logic: non-VIP goods never show it; when logged out it shows; when logged in it
        // shows only if the user is not VIP and has no prerogative.
        val showVip = if (isVip) {
            if (LoginHelper.isLoggedIn()) {
                val vipStatus = VipManager.getVipInfo()?.vipStatus
                vipStatus != VipStatus.VIP.value && !prerogativeGranted
            } else {
                true
            }
        } else {
            false
        }
        binding.llVip.visibility = if (showVip) View.VISIBLE else View.GONE
        ImageLoader.displayResource(binding.ivAdvice, R.drawable.selnotia__advice_icon, 0, 0)
        val lp = binding.ivAdvice.layoutParams as RelativeLayout.LayoutParams
        // The advice icon is lifted to 64 dp when the VIP bar is visible so it does not overlap,
        // and sits at 32 dp otherwise.
        lp.bottomMargin = ContextUtils.dp(if (showVip) 64 else 32)
        binding.ivAdvice.layoutParams = lp
        binding.tvVipPrice.visibility =
            if (isVip) View.VISIBLE else View.GONE
        val vipPrice: Int = b.courseGoods?.vipPrice?.toInt() ?: 0
        binding.tvVipPrice.text = "会员价专享${vipPrice}元"
        val ag: AttributeGoodsData? = viewModel.getSelectedGoods()
        // A package with no selected goods shows a price range; a positive price is rounded, e.g.
        // 99.6 becomes ¥ 100; zero or missing price shows the free label in a larger selected
        // style.
        if (ag == null && coursePackageId > 0) {
            binding.tvPrice.text = viewModel.formatPriceRange(viewModel.coursePacketLiveData.value?.goodsList)
            binding.tvPrice.setTextSize(18f)
            binding.tvPrice.isSelected = false
        } else if ((b.courseGoods?.price ?: 0.0) > 0) {
            binding.tvPrice.text = "¥ ${kotlin.math.round(b.courseGoods?.price!!).toInt()}"
            binding.tvPrice.setTextSize(18f)
            binding.tvPrice.isSelected = false
        } else {
            binding.tvPrice.text = "免费"
            binding.tvPrice.setTextSize(20f)
            binding.tvPrice.isSelected = true
        }
        binding.tvEnterCount.text = ContextUtils.formatCount(b.courseGoods?.data?.buyCount ?: 0L) + "人报名"
        // In package mode, enrolling opens the selection dialog, in mode 1 without a selection and
        // mode 2 with one; otherwise it goes through login.
        binding.tvEnter.setOnClickListener {
            AnalyticsHelper.onEvent(this@CourseDetailActivity, "点击立即报名")
            if (coursePackageId > 0) {
                viewModel.setMode(if (viewModel.getSelectedGoods() == null) 1 else 2)
                val dialog = CoursePackageDialogFragment()
                dialog.show(supportFragmentManager, null)
            } else {
                LoginHelper.checkLogin("课程详情页", object : LoginHelper.LoginCallback() {
                    // A fresh login only reloads the prerogative, so the user taps enrol again to
                    // proceed.
                    override fun onLoginSuccess(authUser: AuthUser) {
                        super.onLoginSuccess(authUser)
                        viewModel.loadPrerogative(courseId)
                    }

                    override fun onLoggedIn(authUser: AuthUser) {
                        // For an already logged-in user the ViewModel receives or pays; its block
                        // opens PayActivity, and on any result the prerogative and VIP info are
                        // refreshed.
                        viewModel.receiveOrPayVipGoods(goodsId, courseId) {
                            val intent = PayActivity.createIntent(this@CourseDetailActivity, goodsId)
                            ActivityResultLauncher.from(this@CourseDetailActivity)
                                .startForResult(intent, 134) { _, _, _ ->
                                    viewModel.loadPrerogative(courseId)
                                    VipManager.refreshVipInfo()
                                }
                        }
                    }
                })
            }
        }
        binding.tvStartLearn.setOnClickListener {
            AnalyticsHelper.onEvent(this@CourseDetailActivity, "点击开始学习")
            // The tip dialog appears only while the preference is unset; the flag is cleared right
            // after showing, and learning opens from the dialog's button.
            if (PrefHelper.getBoolean("course_start_learn_tip", true)) {
                CommonDialog.DialogBuilder(this@CourseDetailActivity)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage(
                        "您的课程已报名成功，可前往“我的-课程中心”查看。"
                    )
                    .setPositiveButton("我知道了", DialogInterface.OnClickListener { _, _ ->
                        CourseLearningActivity.start(
                            it.context,
                            courseId,
                            viewModel.courseDetailLiveData.value?.courseGoods?.name
                        )
                    })
                    .show()

                PrefHelper.putBoolean("course_start_learn_tip", false)
            } else {
                CourseLearningActivity.start(
                    it.context,
                    courseId,
                    viewModel.courseDetailLiveData.value?.courseGoods?.name
                )
            }
        }
    }

    override fun getStatName(): String {
        return "课程详情"
    }

    /**
     * Resumes a paused video without reloading; otherwise loads the promotional video of the
     * current detail, if any.
     */
    private class PlayClickListener(
        private val binding: SelnotiaCourseDetailActivityBinding,
        private val activity: CourseDetailActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (activity.playbackPaused) {
                activity.playbackPaused = false
                binding.flCover.visibility = View.GONE
                binding.flPlayer.visibility = View.VISIBLE

                activity.videoPlayManager.play()
                return
            }

            activity.viewModel.courseDetailLiveData.value
                ?.courseGoods?.data?.also {
                    activity.showVideoResponse(it.promotionalVideo)
                }
        }
    }

    // always lets the app bar be dragged
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    /**
     * Only arms pendingContact; the dialog waits until updateBottom sees a logged-in user with the
     * prerogative granted.
     */
    private val payReceiver = object : LifecycleAwareBroadcastReceiver(this) {
        override fun onReceive(context: Context, intent: Intent) {
            if ("cn.selnotia.app.android.LOCAL_PAY_SUCCESS" == intent.action) {
                pendingContact = true
            }
        }
    }

    /**
     * These keys match the strings parseIntent reads.
     */
    companion object {
        const val GOODS_ID_KEY = "goods_id"
        const val COURSE_PACKAGE_ID_KEY = "course_package_id"

        @JvmStatic
        fun start(
            context: Context,
            goodsId: Long? = null,
            coursePackageId: Long? = null,
        ) {
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtra(GOODS_ID_KEY, goodsId)
            intent.putExtra(COURSE_PACKAGE_ID_KEY, coursePackageId)
            ContextUtils.startActivity(context, intent)
        }
    }
}

/**
 * Stateless, so one object serves as the VIP bar's click handler; it opens a fixed page through
 * ContextUtils.openUrl.
 */
private object VipClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ContextUtils.openUrl("https://share.example/activity/vip-center")
    }
}
