/*
 * Plays a course video full screen, either as a single video or as one chapter of a course whose
 * playable chapters run in sequence. parseIntent reads the extras into either a course detail or a
 * single VideoResponse. In course mode it also builds an ordered list of playable chapter ids and
 * an iterator over them, and it collects downloaded items keyed by id. loadCurrentVideo fills the
 * title and quality options, findVideoUrl prefers a downloaded file over a streamed spec, and
 * startPlayback prepares VideoPlayManager. PlayerStateListener handles buffering, errors and the
 * end of a video, saving progress through CourseVideoViewModel and moving the shared chapter
 * iterator forward. Layered back callbacks decide whether back opens the exit overlay, is
 * swallowed while an overlay is showing, or saves progress and closes.
 */
package cn.selnotia.app.android.course

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.NumberUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.sharedata.DataHolder
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity.LayoutInflaterProvider
import cn.selnotia.app.android.course.viewmodel.CourseVideoViewModel
import cn.selnotia.app.android.databinding.SelnotiaCourseVideoActivityBinding
import cn.selnotia.app.android.databinding.SelnotiaVideoEndCourseBinding
import cn.selnotia.app.android.databinding.SelnotiaVideoExitCourseBinding
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.VideoResponse
import cn.selnotia.app.android.player.SelnotiaPlayerView
import cn.selnotia.app.android.player.WifiObserver
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import cn.selnotia.app.android.utils.download.video.VideoDownloadExtraInfo
import com.google.android.exoplayer2.Player
import download.ItemCategoryHolder
import ly.ShareTracker
import result.ActivityResultCallback
import result.ActivityResultLauncher
import sz.ContextUtils
import sz.PlaySettings
import sz.ViewBindingDelegate
import timer.CountdownTimer
import video.VideoPlayManager
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Runs in course mode when a course detail arrives through COURSE_DETAIL_ID and isCourseLoaded
 * holds. Otherwise it runs in single-video mode from the VIDEO extras, without sharing, overlays
 * or chapter advance.
 */
class CourseVideoActivity : SelnotiaBaseActivity() {

    companion object {
        const val COURSE_ID = "course_id"
        const val COURSE_NAME = "course_name"
        const val COURSE_DETAIL_ID = "course_detail_id"
        const val COURSE_DETAIL_DOWNLOADED_ID = "course_detail_downloaded_id"
        const val VIDEO = "video"
        const val VIDEO_ID = "video_id"
        const val VIDEO_NAME = "video_name"
        const val CHAPTER_VIDEO_ID = "chapter_video_id"
        const val POSITION = "position"

        /**
         * Starts single-video mode, because no COURSE_DETAIL_ID is set. Null names are left out of
         * the intent, so the reading side gets null for them.
         */
        fun launch(
            context: Context,
            courseId: Long,
            courseName: String?,
            video: VideoResponse,
            videoId: Long,
            videoName: String?,
        ) {
            val intent = Intent(context, CourseVideoActivity::class.java)
            intent.putExtra(COURSE_ID, courseId)
            if (courseName != null) {
                intent.putExtra(COURSE_NAME, courseName)
            }
            intent.putExtra(VIDEO, video)
            intent.putExtra(VIDEO_ID, videoId)
            if (videoName != null) {
                intent.putExtra(VIDEO_NAME, videoName)
            }
            ContextUtils.startActivity(context, intent)
        }

        /**
         * Replays a downloaded item in single-video mode, resuming at position. Items whose extra
         * info is not VideoDownloadExtraInfo, or whose groupId is missing or not a number, are
         * ignored without starting anything.
         */
        fun launchFromDownload(
            context: Context,
            downloadItem: ItemCategoryHolder,
            position: Long,
        ) {
            val extraInfo = downloadItem.extraInfo
            if (extraInfo !is VideoDownloadExtraInfo) {
                return
            }
            // The download's groupId is used as the course id.
            val did = downloadItem.groupId?.toLongOrNull() ?: return
            val intent = Intent(context, CourseVideoActivity::class.java)
            intent.putExtra(COURSE_ID, did)
            extraInfo.courseName?.apply {
                intent.putExtra(COURSE_NAME, this)
            }
            intent.putExtra(VIDEO, extraInfo.video.video)
            intent.putExtra(VIDEO_ID, extraInfo.video.videoId)
            intent.putExtra(CHAPTER_VIDEO_ID, extraInfo.video.chapterVideoId)
            intent.putExtra(POSITION, position)
            extraInfo.video.name?.apply {
                intent.putExtra(VIDEO_NAME, this)
            }
            // The item is handed over through DataHolder under COURSE_DETAIL_DOWNLOADED_ID.
            // downloadedItem later looks it up by videoId, so it is only found when its itemId
            // equals the VIDEO_ID extra.
            intent.putExtra(COURSE_DETAIL_DOWNLOADED_ID, DataHolder.getInstance().put(listOf(downloadItem)))
            ContextUtils.startActivity(context, intent)
        }

        /**
         * The only launcher that gives course mode. The detail and the downloaded list travel by
         * DataHolder ids rather than as extras, and currentVideoId is the chapter video id to open
         * first.
         */
        fun launchForResult(
            activity: FragmentActivity,
            courseVideoDetail: CourseDetailEntity,
            downloadedVideos: List<ItemCategoryHolder>,
            currentVideoId: Long,
            requestCode: Int,
            resultListener: ActivityResultCallback,
        ) {
            val intent = Intent(activity, CourseVideoActivity::class.java)
            val courseVideoDetailId = DataHolder.getInstance().storeUntilStop(courseVideoDetail, activity)
            val downloadedVideosId = DataHolder.getInstance().storeUntilStop(downloadedVideos, activity)
            intent.putExtra(COURSE_DETAIL_ID, courseVideoDetailId)
            intent.putExtra(COURSE_DETAIL_DOWNLOADED_ID, downloadedVideosId)
            intent.putExtra(CHAPTER_VIDEO_ID, currentVideoId)
            ActivityResultLauncher.from(activity).startForResult(intent, requestCode, resultListener)
        }
    }

    /**
     * Set only in course mode. Its chapter entities and learnVideoId are changed in place as
     * playback progresses.
     */
    private var courseDetail: CourseDetailEntity? = null
    /**
     * Downloaded items keyed by itemId and looked up with videoId.
     */
    private val downloadItems = LongSparseArray<ItemCategoryHolder>()
    /**
     * Ids of chapters that are open and have at least one video file, in course order. Only these
     * take part in sequential playback and re-learning.
     */
    private val chapterVideoIds = LinkedList<Long>()
    /**
     * Every chapter video of the course by chapterVideoId, including closed ones, so
     * loadCurrentVideo can refuse them with a message.
     */
    private val chapterVideoEntities = LongSparseArray<ChapterVideoEntity>()
    /**
     * Shared cursor into chapterVideoIds. hasNext decides whether the exit overlay offers the next
     * button and whether the end of a video advances. It is assigned only in course mode, so it
     * must not be read in single-video mode.
     */
    private lateinit var chapterVideoIdsIterator: Iterator<Long>
    private var courseId = -1L
    private var courseName: String? = null
    private var video: VideoResponse? = null
    private var videoId = -1L
    private var videoName: String? = null
    /**
     * A value of -1 or less means no chapter is playing. Progress is saved only while it is
     * positive.
     */
    private var chapterVideoId = -1L
    /**
     * Pending start position in milliseconds. startPlayback seeks to it once when it is positive
     * and then resets it to -1, and a playback error stores the failure point here for the retry.
     */
    private var position = -1L

    private lateinit var loadingLayout: View
    private lateinit var errorRetryLayout: View
    private lateinit var errorRetry: View
    private var endCountdown: CountdownTimer? = null
    private var exitCountdown: CountdownTimer? = null

    private val exitCourseBinding by ViewBindingDelegate(SelnotiaVideoExitCourseBinding::class.java, LayoutInflaterProvider(this))
    private val endCourseBinding by ViewBindingDelegate(SelnotiaVideoEndCourseBinding::class.java, LayoutInflaterProvider(this))
    private val binding by ViewBindingDelegate(SelnotiaCourseVideoActivityBinding::class.java, LayoutInflaterProvider(this))
    private val playerViewModel by viewModels<CourseVideoViewModel>()
    private val videoPlayer = VideoPlayManager(this)

    /**
     * First in line while enabled in course mode. A back press pauses, shows the exit overlay and
     * disables itself, so a second back press reaches the next callback.
     */
    private val exitBackCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                exitCountdown?.cancel()
                // counts up in steps of one second; continues learning after three seconds
                val timer =
                    CountdownTimer(
                        0L,
                        1000,
                        object : CountdownTimer.TickListener {
                            override fun onTick(elapsedMillis: Long) {
                                // Remaining whole seconds from elapsed time. At 0 ms the count is
                                // 3, at 1000 ms it is 2, and at 2000 ms it is 1. At 500 ms it is
                                // 2.5, which rounds to 3. At 3000 ms it reaches 0, which clicks
                                // continue on the user's behalf.
                                val tick = ((3000 - elapsedMillis).toDouble() / 1000).roundToInt()
                                exitCourseBinding.continueLearn.text = "继续学习($tick" + "s)"
                                if (tick <= 0) {
                                    exitCountdown?.cancel()
                                    exitCourseBinding.continueLearn.performClick()
                                }
                            }
                        },
                    )
                timer.reset()
                timer.start()
                exitCountdown = timer
                exitCourseBinding.root.isVisible = true
                // Next is offered only when the iterator still holds a later playable chapter.
                exitCourseBinding.next.isVisible = chapterVideoIdsIterator.hasNext()
                videoPlayer.pause()
                // While the overlay is up, further back presses go to the empty endBackCallback
                // and are swallowed.
                endBackCallback.isEnabled = true
                binding.fullscreenPlayerView.playerView.hideController()
                binding.fullscreenPlayerView.playerView.setControllerAutoShow(false)
            }
        }
    /**
     * Last in line, reached when both overlay callbacks are disabled. It writes the watched
     * position and in-progress status into the in-memory chapter, records the current video as
     * learnt, then finishes.
     */
    private val progressBackCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                endCountdown?.cancel()
                exitCountdown?.cancel()
                if (chapterVideoId > 0) {
                    if (videoPlayer.isPlaying) {
                        val p = videoPlayer.currentPosition
                        val c = currentChapterVideo
                        if (c != null) {
                            c.viewDuration = p
                            // view status 3: finished, 2: in progress
                            if (c.viewStatus != 3) {
                                c.viewStatus = 2
                            }
                        }
                    }
                    // learnVideoId is set even when the player is paused, as long as a chapter is
                    // loaded.
                    courseDetail?.learnVideoId = videoId
                }
                finish()
            }
        }
    /**
     * Does nothing when invoked. Because it is registered last in onCreate, it takes precedence
     * while enabled, swallowing back presses while an overlay is visible.
     */
    private val endBackCallback = ToggleBackCallback(false)
    private val wifiStateCallback =
        object : WifiObserver.WifiListener {
            override fun onWifiDialogContinue() {
                if (videoPlayer.isPlaying) {
                    videoPlayer.play()
                } else {
                    val d = binding.fullscreenPlayerView.selectedDefinition
                    val url = findVideoUrl(d?.name)
                    if (url != null) {
                        // Passes false so the Wi-Fi check is skipped. Otherwise a continue on
                        // mobile data without a download would send the dialog straight back.
                        startPlayback(url, false)
                    }
                }
            }

            override fun onWifiDialogExit() {
                videoPlayer.pause()
            }

            // Disables both overlay callbacks so this back press reaches progressBackCallback in
            // course mode, or closes the screen otherwise.
            override fun onWifiDialogDismiss() {
                exitBackCallback.isEnabled = false
                endBackCallback.isEnabled = false
                onBackPressed()
            }
        }
    private val networkCheckCallback =
        object : WifiObserver.NetworkPlayCheck {
            override fun isPlaybackAllowed(): Boolean = hasDownloadedItem
        }
    /**
     * Mobile-data playback is allowed without asking only when a finished download with a file
     * path exists for the current video.
     */
    private val hasDownloadedItem: Boolean
        get() = downloadedItem != null
    private val downloadedItem: ItemCategoryHolder?
        get() {
            if (videoId <= 0) {
                return null
            }
            // Works as a lookup by videoId, so items are matched only through itemId equality.
            val downloadItem = downloadItems[videoId]
            if (downloadItem != null &&
                downloadItem.status == DownloadItemStatus.DOWNLOADED &&
                downloadItem.filePath != null
            ) {
                return downloadItem
            }
            return null
        }
    private lateinit var wifiObserver: WifiObserver

    /**
     * The overlay root consumes clicks so taps do not reach the player beneath it.
     */
    private fun setupEndCourseListeners() {
        endCourseBinding.root.setOnClickListener(ConsumeClickListener)
        endCourseBinding.reLearn.setOnClickListener {
            endCourseBinding.root.isVisible = false
            endBackCallback.isEnabled = false
            exitBackCallback.isEnabled = true
            endCountdown?.cancel()
            // Re-learning starts a fresh iterator at the first playable chapter. With no playable
            // chapters it leaves the screen instead.
            chapterVideoIdsIterator = chapterVideoIds.iterator()
            if (chapterVideoIdsIterator.hasNext()) {
                playNextChapter()
            } else {
                onBackPressed()
            }
        }
        endCourseBinding.finish.setOnClickListener {
            exitBackCallback.isEnabled = false
            endBackCallback.isEnabled = false
            onBackPressed()
        }
    }

    /**
     * Registers exitBackCallback here. Because of this, onCreate must call this after adding
     * progressBackCallback and before adding endBackCallback to keep the precedence order.
     */
    private fun setupExitCourseListeners() {
        exitCourseBinding.root.setOnClickListener(ConsumeOverlayClickListener)
        onBackPressedDispatcher.addCallback(exitBackCallback)
        exitCourseBinding.finish.setOnClickListener {
            exitBackCallback.isEnabled = false
            endBackCallback.isEnabled = false
            onBackPressed()
        }
        exitCourseBinding.next.setOnClickListener {
            exitCourseBinding.root.isVisible = false
            exitCountdown?.cancel()
            exitBackCallback.isEnabled = true
            endBackCallback.isEnabled = false
            binding.fullscreenPlayerView.playerView.setControllerAutoShow(true)
            playNextChapter()
        }
        exitCourseBinding.continueLearn.setOnClickListener {
            exitCourseBinding.root.isVisible = false
            exitBackCallback.isEnabled = true
            endBackCallback.isEnabled = false
            binding.fullscreenPlayerView.playerView.setControllerAutoShow(true)
            if (videoPlayer.isPlaying) {
                videoPlayer.play()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun setupPlayerViews() {
        // The loading and error views are inflated detached and then added to the player's overlay
        // frame later in this method.
        loadingLayout = layoutInflater.inflate(R.layout.selnotia__video_loading, null)
        errorRetryLayout = layoutInflater.inflate(R.layout.selnotia__video_error, null)
        errorRetry = errorRetryLayout.findViewById(R.id.error_retry)
        // Retry uses the currently selected quality and hides the error only when a URL was found.
        // A position stored by onPlayError makes playback resume there.
        errorRetry.setOnClickListener {
            val d = binding.fullscreenPlayerView.selectedDefinition
            val url = findVideoUrl(d?.name)
            if (url != null) {
                startPlayback(url)
                errorRetryLayout.isVisible = false
            }
        }
        errorRetryLayout.setOnClickListener {
            // Tapping the error area toggles the title bar, since the player controller does not
            // toggle it.
            binding.titleBar.isVisible = binding.titleBar.isGone
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (isInsetsEnabled) {
                // Both sides share the wider side inset, floored at DimenUtils.dip2px(20f). For
                // example, with a left inset of 0, a right inset of 96 and a floor of 60, both
                // paddings are 96.
                val padding =
                    max(
                        max(insets.systemWindowInsetRight, insets.systemWindowInsetLeft),
                        DimenUtils.dip2px(20f),
                    )
                binding.titleBar.updatePadding(
                    left = padding,
                    right = padding,
                    top = insets.systemWindowInsetTop,
                )
                binding.fullscreenPlayerView.updatePadding(
                    left = padding,
                    right = padding,
                )
            } else {
                binding.titleBar.updatePadding(left = DimenUtils.dip2px(20f), top = 0, right = DimenUtils.dip2px(20f))
                binding.fullscreenPlayerView.updatePadding(left = 0, right = 0)
            }
            insets
        }
        // The title bar follows the controller's visibility, and the system bars are updated to
        // match.
        binding.fullscreenPlayerView.playerView.setControllerVisibilityListener { visibility ->
            binding.titleBar.visibility = visibility
            updateFullscreenUi()
        }
        binding.fullscreenPlayerView.videoPlayManager = videoPlayer
        binding.fullscreenPlayerView.playerView.overlayFrameLayout?.addView(loadingLayout)
        binding.fullscreenPlayerView.playerView.overlayFrameLayout?.addView(errorRetryLayout)
        binding.fullscreenPlayerView.playerView.overlayFrameLayout?.addView(exitCourseBinding.root)
        binding.fullscreenPlayerView.playerView.overlayFrameLayout?.addView(endCourseBinding.root)
        updateFullscreenUi()
        // Playback events from here on drive the loading, error and end-of-video handling in
        // PlayerStateListener.
        videoPlayer.addPlayListener(PlayerStateListener())
        // Must be assigned before any startPlayback call, because that method reports to
        // wifiObserver.
        wifiObserver = WifiObserver(this, wifiStateCallback, networkCheckCallback)
        lifecycle.addObserver(wifiObserver)
        binding.fullscreenPlayerView.listener =
            object : SelnotiaPlayerView.OnOptionSwitchListener {
                override fun onOptionSwitch(
                    option: SelnotiaPlayerView.PlaybackOption?,
                    position: Long,
                ) {
                    // Progress is saved at the switch position only for course chapters.
                    if (chapterVideoId > 0) {
                        playerViewModel.saveProgress(
                            courseId,
                            videoId,
                            chapterVideoId,
                            position,
                        )
                    }
                }
            }
    }

    /**
     * In course mode it loads the chapter selected by chapterVideoId into videoId, video,
     * videoName and position. It then publishes quality options to the player view, redirecting
     * the download's default quality to the local file.
     */
    private fun loadCurrentVideo() {
        if (isCourseLoaded) {
            val c = currentChapterVideo
            val v = c?.video
            // view status 0: the chapter is not open yet
            if (c == null || c.viewStatus == 0 || v == null || CollectionUtils.isEmpty(v.videos)) {
                if (c?.viewStatus == 0) {
                    ToastUtils.showToast("课程未开放，请等待课程开放")
                } else {
                    ToastUtils.showToast("未找到视频文件，请重试或联系客服")
                }
                // Clears the ids so later saves and downloaded lookups do nothing. It disables the
                // exit overlay and leaves after 2500 ms, once the message has been read.
                videoId = -1
                chapterVideoId = -1
                video = null
                videoPlayer.release()
                exitBackCallback.isEnabled = false
                ToastUtils.postDelayed(Runnable { onBackPressed() }, 2500L)
                return
            }
            videoId = c.videoId
            video = v
            videoName = c.name
            chapterVideoId = c.chapterVideoId

            // A saved position outside 0 to the duration restarts the chapter. For example, 120000
            // of 600000 resumes at 120000, but 600000 of 600000 starts at 0.
            var playPosition = c.viewDuration
            if (playPosition < 0 || playPosition >= (c.video?.duration ?: 0L)) {
                playPosition = 0
            }
            position = playPosition
        }
        binding.title.text = videoName
        var initialQuality = false
        val definitions =
            video?.videos?.map {
                SelnotiaPlayerView.PlaybackOption(it.quality, it.url)
            }
        // Evaluated after videoId has been updated, so the lookup matches the chapter just loaded.
        val download = downloadedItem
        if (definitions != null && download != null) {
            val resource = download.extraInfo
            if (resource is VideoDownloadExtraInfo) {
                val definition = resource.video?.video?.defaultQuality
                if (definition != null) {
                    val d = definitions.find { it.name == definition }
                    if (d != null) {
                        // Only the option whose name equals the download's defaultQuality points
                        // at the local file. The others keep their streaming URLs.
                        d.value = download.filePath
                        initialQuality = true
                    }
                }
            }
        }
        // The second argument is true only when no option was redirected to a downloaded file.
        binding.fullscreenPlayerView.updateDefinitions(definitions, !initialQuality)
    }

    private val isInsetsEnabled: Boolean
        get() = true
    private val isCourseLoaded: Boolean
        get() = courseId > 0 && courseDetail != null
    private val currentChapterVideo: ChapterVideoEntity?
        get() {
            if (!isCourseLoaded) {
                return null
            }
            return chapterVideoEntities[chapterVideoId]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // courseDetail and video are filled by parseIntent. With neither there is nothing to play,
        // so the screen closes.
        if (courseDetail == null && video == null) {
            finish()
            return
        }
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressed() }
        if (isCourseLoaded) {
            // Added first so it has the lowest precedence among the callbacks added here.
            onBackPressedDispatcher.addCallback(progressBackCallback)
            setupEndCourseListeners()
            setupExitCourseListeners()
            binding.share.setOnClickListener {
                ShareTracker.shareCourse(courseId, courseName = courseName)
            }
        } else {
            binding.share.isGone = true
        }
        // Must precede loadCurrentVideo and startPlayback, which use the player view, the overlays
        // and wifiObserver set up there.
        setupPlayerViews()
        loadCurrentVideo()
        val url = findVideoUrl(null)
        if (!url.isNullOrEmpty()) {
            startPlayback(url)
            if (videoId > 0) {
                playerViewModel.recordPlay(videoId)
            }
        }
        // Registered last so it takes precedence over the other callbacks while enabled.
        onBackPressedDispatcher.addCallback(endBackCallback)
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.savePlayPosition()
        videoPlayer.pause()
        if (chapterVideoId > 0 && videoPlayer.isPlaying) {
            playerViewModel.saveProgress(courseId, videoId, chapterVideoId, videoPlayer.currentPosition)
        }
        if (isFinishing) {
            videoPlayer.release()
        }
    }

    private fun startPlayback(
        url: String,
        checkWifi: Boolean = true,
    ) {
        // The check applies only on a connected non-Wi-Fi network with the reminder setting on.
        // Without a usable download it hands control to the Wi-Fi dialog and does not prepare the
        // player.
        if (checkWifi && PlaySettings.isNonWifiReminderEnabled() && !NetworkUtils.isWifiConnected() && NetworkUtils.isNetworkConnected()) {
            if (!networkCheckCallback.isPlaybackAllowed()) {
                wifiObserver.onWifiStateChanged(false)
                return
            }
        }
        videoPlayer.prepare(binding.fullscreenPlayerView.playerView, url)
        // The start position is used once and then cleared, so a later prepare starts from the
        // beginning unless something sets it again.
        if (position > 0) {
            videoPlayer.seekTo(position)
            position = -1
        }
        val selectedSpeed = binding.fullscreenPlayerView.selectedSpeed
        // A missing or unparsable speed gives -1, and the player's current speed is then left
        // unchanged.
        val speed = NumberUtils.parseFloat(selectedSpeed?.value, -1f)
        if (speed > 0) {
            videoPlayer.setSpeed(speed)
        }
        videoPlayer.play()
        binding.fullscreenPlayerView.refreshDefinitionText()
    }

    /**
     * A downloaded file path wins regardless of the requested quality. Otherwise
     * ShareTracker.selectVideoSpec picks a spec from video, given the quality name, which may be
     * null.
     */
    private fun findVideoUrl(initialDefinition: String?): String? {
        val downloadItem = downloadedItem
        val downloadUri = downloadItem?.filePath
        if (!downloadUri.isNullOrEmpty()) {
            return downloadUri
        }
        val videoSpec = ShareTracker.selectVideoSpec(video, initialDefinition) ?: return null
        return videoSpec.url
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)

        // Read in both modes. In single-video mode it only matters when set by launchFromDownload.
        chapterVideoId = intent.getLongExtra(CHAPTER_VIDEO_ID, -1L)
        val detailId = intent.getLongExtra(COURSE_DETAIL_ID, -1L)
        if (detailId != -1L) {
            // take removes nothing known here. A missing entry yields null, and the activity then
            // closes in onCreate unless video is also set.
            val details = DataHolder.getInstance().take(detailId) as CourseDetailEntity?

            if (details != null) {
                courseDetail = details
                courseId = details.courseId
                courseName = details.name
                for (chapter in details.courseChapters ?: emptyList()) {
                    val videos = chapter.chapterVideos ?: continue
                    for (video in videos) {
                        // only opened chapters with video files take part in sequential playback
                        if (video.viewStatus != 0 && video.video != null) {
                            val v = video.video ?: continue
                            if (!v.videos.isNullOrEmpty()) {
                                chapterVideoIds.add(video.chapterVideoId)
                            }
                        }
                        // Every entity is stored, including closed chapters, so a direct open of a
                        // closed chapter can be reported.
                        chapterVideoEntities.put(video.chapterVideoId, video)
                    }
                }
                // For example, with ids [11, 12, 13] and chapter 12 opened first, the loop stops
                // after 12, so the next chapter is 13. An id not in the list exhausts the
                // iterator, and no chapter follows.
                chapterVideoIdsIterator = chapterVideoIds.iterator()
                // move the iterator past the chapter that is opened first
                while (chapterVideoIdsIterator.hasNext()) {
                    if (chapterVideoIdsIterator.next() == chapterVideoId) {
                        break
                    }
                }
            }
        } else {
            // Each id keeps its -1 default when the extra is absent.
            courseId = intent.getLongExtra(COURSE_ID, courseId)
            courseName = intent.getStringExtra(COURSE_NAME)
            video = intent.getSerializableExtra(VIDEO) as? VideoResponse
            videoId = intent.getLongExtra(VIDEO_ID, videoId)
            videoName = intent.getStringExtra(VIDEO_NAME)
            position = intent.getLongExtra(POSITION, -1)
            // A position that is negative, or at or past the video duration, restarts from 0. When
            // the duration is unknown, it is treated as 0, which also gives 0.
            if (position < 0 || position >= (video?.duration ?: 0L)) {
                position = 0
            }
        }

        val downloadDid = intent.getLongExtra(COURSE_DETAIL_DOWNLOADED_ID, -1L)
        if (downloadDid != -1L) {
            @Suppress("UNCHECKED_CAST")
            val downloadItemList = DataHolder.getInstance().take(downloadDid) as List<ItemCategoryHolder>?
            if (downloadItemList != null) {
                for (downloadItem in downloadItemList) {
                    // Later items with the same itemId replace earlier ones.
                    downloadItems.put(downloadItem.itemId, downloadItem)
                }
            }
        }
    }

    override fun getStatName(): String {
        return "视频播放"
    }

    /**
     * Used only for endBackCallback, where the empty body swallows back presses while enabled.
     */
    class ToggleBackCallback(
        enabled: Boolean,
    ) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Installed on the end overlay root so taps are consumed instead of reaching the player.
     */
    object ConsumeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    object ConsumeOverlayClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Inner, so it reads and updates the activity's chapter state, overlays and timers directly.
     */
    inner class PlayerStateListener : VideoPlayManager.VideoPlayListener {
        private var playbackState = -1

        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            state: Int,
        ) {
            // Repeated reports of the same state are ignored, so each transition runs its side
            // effects once.
            if (state == playbackState) {
                return
            }
            playbackState = state
            loadingLayout.isVisible = state == Player.STATE_BUFFERING
            // Ready and playing hides any error and marks this video as the course's learnt video.
            if (state == Player.STATE_READY && playWhenReady) {
                errorRetryLayout.isVisible = false
                courseDetail?.learnVideoId = videoId
            }
            // A finished chapter is saved at full duration and marked finished. Single-video mode
            // then closes, course mode advances when a later playable chapter exists, and
            // otherwise the end overlay appears.
            if (state == Player.STATE_ENDED) {
                val video = this@CourseVideoActivity.video
                if (chapterVideoId > 0 && video != null) {
                    playerViewModel.saveProgress(courseId, videoId, chapterVideoId, video.duration)
                    val chapterVideo = currentChapterVideo
                    chapterVideo?.viewDuration = video.duration
                    // view status 3: finished
                    chapterVideo?.viewStatus = 3
                }
                if (!isCourseLoaded) {
                    finish()
                    return
                }
                courseDetail?.learnVideoId = videoId
                // The player is released before the next chapter loads, and the iterator is
                // advanced inside playNextChapter.
                if (chapterVideoIdsIterator.hasNext()) {
                    ToastUtils.showToast("视频播放完毕，自动跳转下一节")
                    videoPlayer.release()
                    playNextChapter()
                    return
                }
                // The exit overlay is disabled and the empty end callback enabled, so back presses
                // are swallowed while the end overlay counts down.
                exitBackCallback.isEnabled = false
                endCourseBinding.root.isVisible = true
                endCountdown?.cancel()
                // counts up in steps of one second; returns to the catalogue after three seconds
                val timer =
                    CountdownTimer(
                        0L,
                        1000,
                        object : CountdownTimer.TickListener {
                            override fun onTick(elapsedMillis: Long) {
                                // Same countdown arithmetic as the exit overlay. It clicks finish
                                // once the remaining seconds round to 0 or below.
                                val tick = ((3000 - elapsedMillis).toDouble() / 1000).roundToInt()
                                endCourseBinding.finish.text = "返回目录($tick" + "s)"
                                if (tick <= 0) {
                                    endCourseBinding.finish.performClick()
                                }
                            }
                        },
                    )
                timer.reset()
                timer.start()
                endCountdown = timer
                endBackCallback.isEnabled = true
                binding.fullscreenPlayerView.playerView.hideController()
            }
        }

        /**
         * Stores the failure position so the retry button resumes from there.
         */
        override fun onPlayError(position: Long) {
            this@CourseVideoActivity.position = position
            errorRetryLayout.isVisible = true
        }

        /**
         * Saves at full duration only for a course chapter while the player still reports playing.
         */
        override fun onPlayCompleted() {
            val video = this@CourseVideoActivity.video
            if (video != null && chapterVideoId > 0 && videoPlayer.isPlaying) {
                playerViewModel.saveProgress(courseId, videoId, chapterVideoId, video.duration)
            }
        }
    }

    /**
     * Advances the shared iterator, loads that chapter and starts it at the selected quality. It
     * does nothing when no chapter remains.
     */
    private fun playNextChapter() {
        if (chapterVideoIdsIterator.hasNext()) {
            chapterVideoId = chapterVideoIdsIterator.next()
            loadCurrentVideo()
            val d = binding.fullscreenPlayerView.selectedDefinition
            val url = findVideoUrl(d?.name)
            if (!url.isNullOrEmpty()) {
                startPlayback(url)
                if (videoId > 0) {
                    playerViewModel.recordPlay(videoId)
                }
            }
        }
    }

    /**
     * Only a visible player gets immersive flags. The status bar is hidden as well while the
     * controller is hidden.
     */
    private fun updateFullscreenUi() {
        val window = window
        val decorView = window.decorView
        val playerGone = binding.fullscreenPlayerView.isGone
        var uiFlags: Int
        if (playerGone) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (!binding.fullscreenPlayerView.playerView
                    .isControllerVisible
            ) {
                uiFlags = uiFlags or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
        setStatusBarColor(if (playerGone) -0x1000000 else Color.TRANSPARENT)
        decorView.systemUiVisibility = uiFlags
        // Re-runs the insets listener so the title bar padding follows the new flags.
        ViewCompat.requestApplyInsets(binding.titleBar)
        if (playerGone) {
            binding.titleBar.updatePadding(left = DimenUtils.dip2px(20f), top = 0, right = DimenUtils.dip2px(20f))
            binding.fullscreenPlayerView.updatePadding(left = 0, right = 0)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed passes through the dispatcher, so the registered callbacks decide
        // the outcome.
        if (!isFinishing || !isDestroyed) {
            super.onBackPressed()
        }
    }
}
