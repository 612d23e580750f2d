/*
 * Drives the video player of a video page. onViewCreated finds the views and hooks the player's
 * state, prepare and completion listeners. It then starts watching play conditions and
 * orientation, and registers for a local broadcast sent when VideoNewsActivity finishes and for
 * connectivity changes, before preparing the current video. release undoes those registrations in
 * onDestroy, or before a second view is set up. Every play goes through canPlay, which joins the
 * page's playAllowed flag, the fragment's life and, for autoplay, the network. The list handed to
 * showItems is what the recommend overlay offers when a video completes.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadStore;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.video.VideoPlayInfo;
import cn.callalin.android.video.manager.MediaPlayerController;
import cn.callalin.android.video.manager.OrientationController;
import cn.callalin.android.video.manager.PlayConditionManager;
import cn.callalin.android.video.manager.PlaybackManager;
import cn.callalin.android.video.widgets.CallalinVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player of a video page: sets the video up, plays it when the page allows (wifi, or mobile
 * data accepted), turns full screen with the phone, and at the end offers the next videos.
 */
public class VideoDetailFragment extends BaseFragment {

    /** The page hosting the player, which can switch to another video. */
    public interface DetailHost {
        /**
         * VideoNewsBaseFragment answers this by loading the given article; the player finds a host
         * only when its parent fragment implements this interface.
         */
        void switchToArticle(long articleId);
    }

    /** The bound app a locked video or the subscribe button leads to. */
    static class AppBind {
        /**
         * The article the bound app is asked to open by launch.
         */
        final long articleId;

        AppBind(long articleId) {
            this.articleId = articleId;
        }

        /**
         * Installed here means OpenWithToutiaoManager reports a binding for the configured app
         * context.
         */
        boolean isInstalled() {
            return OpenWithToutiaoManager.isBound(CallalinConfig.getContext());
        }

        void launch() {
            OpenWithToutiaoManager.openArticle(CallalinConfig.getContext(), articleId, 3, null);
        }
    }

    /**
     * A text pair for a tip: the message and the label of its action button, as in lockTip and
     * guideTip below.
     */
    static class Tip {
        private final String title;
        private final String actionText;

        Tip(String title, String actionText) {
            this.title = title;
            this.actionText = actionText;
        }

        String getTitle() {
            return title;
        }

        String getActionText() {
            return actionText;
        }
    }

    VideoPlayInfo info;
    VideoNewsActivity.VideoConfig config;
    CallalinVideoView videoView;
    ImageView coverView;
    VideoTipView videoTipView;
    VideoRecommendView recommendView;
    DetailHost detailHost;
    AppBind installBind;
    AppBind subscribeBind;
    /**
     * Read by canPlay; while false no play starts, whether manual or automatic.
     */
    boolean playAllowed = true;
    boolean userPaused;
    boolean tipsDisabled;
    /**
     * The last position reported by VideoProgressListener; startProgressUpdate puts it back to 0.
     */
    long lastPosition;
    /**
     * Set together with pendingSource by VideoNewsBaseFragment.onRelatedVideos, just before it
     * calls showItems.
     */
    List<ArticleListEntity> pendingItems;
    String pendingSource;
    /**
     * Starts empty, so a video that completes before any list arrives shows the overlay with no
     * next item and no rows.
     */
    private List<ArticleListEntity> recommendItems = new ArrayList<>();
    final Tip lockTip = new Tip("完整视频请在头条中观看", "去安装");
    final Tip guideTip = new Tip("更多精彩视频在头条", "去看看");
    final View.OnClickListener lockTipListener = new ActionButtonClickListener(this);
    final View.OnClickListener guideTipListener = new SubscribeButtonClickListener(this);
    final PlayCheckCallback playCheck = new PlayCheckCallback(this);
    private PlayConditionManager playCondition;
    private OrientationController orientation;
    private VideoBroadcastReceiver receiver;

    /**
     * The video and config are kept in fields, not in arguments; prepareVideo does nothing while
     * info is null.
     */
    public static VideoDetailFragment newInstance(VideoPlayInfo info, VideoNewsActivity.VideoConfig config) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.info = info;
        fragment.config = config;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_video_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.toutiao__video_view);
        coverView = view.findViewById(R.id.toutiao__video_cover);
        videoTipView = new VideoTipView(view.findViewById(R.id.toutiao__video_ad));
        recommendView = new VideoRecommendView(view.findViewById(R.id.toutiao__video_recommend));
        // Only a DetailHost parent is kept; otherwise detailHost stays null.
        if (getParentFragment() instanceof DetailHost) {
            detailHost = (DetailHost) getParentFragment();
        }
        videoView.setPlayStateListener(new VideoStateListener(this));
        videoView.setOnPlayerPrepareListener(new VideoUrlListener(this));
        videoView.setOnCompletionListener(v -> showRecommend());
        // A second view on the same fragment first drops the managers and receivers of the first,
        // so each is registered only once.
        if (receiver != null) {
            release();
        }
        playCondition = new PlayConditionManager(getContext(), new PlaybackStateListener(this));
        orientation = new OrientationController(getContext(), new VideoOrientationListener(this));
        orientation.enable();
        receiver = new VideoBroadcastReceiver(this);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, new IntentFilter("cn.callalin.android.qichetoutiao.video_activity_finished"));
        // The same receiver also gets system connectivity changes, so release must unregister it
        // from both places.
        requireContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs last, once the views and listeners it relies on are in place.
        prepareVideo(info);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaPlayerController.isPlaying reports the shared player, not this view, so a view
        // state must also exist before pausing.
        if (videoView.getState() != null && MediaPlayerController.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /** Stops watching the play conditions, the orientation and the broadcasts of the current view. */
    private void release() {
        // Dereferences the managers and the receiver created in onViewCreated, so that method must
        // have run first.
        playCondition.release();
        orientation.disable();
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
        requireContext().unregisterReceiver(receiver);
    }

    @Override
    public String getStatName() {
        return "视频播放";
    }

    /** Another video of the page: set up, then the recommendations are hidden. */
    public void updateVideo(VideoPlayInfo info, VideoNewsActivity.VideoConfig config) {
        this.info = info;
        this.config = config;
        // The set-up is posted rather than run at once, with hiding the recommend overlay as its
        // follow-up.
        ToastUtils.post(new VideoPlayThenRunTask(this, info, recommendView::hide));
    }

    void prepareVideo(VideoPlayInfo info) {
        // No video or no view yet means there is nothing to set up.
        if (info == null || videoView == null) {
            return;
        }
        CallalinConfig.execute(new ArticleIdTask(this, info.articleId));
        // The cover shows the video's image while the set-up runs.
        coverView.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(info.imgUrl, coverView);
        new VideoPlayTask(this, info).run();
    }

    /** A downloaded video plays from its file. */
    boolean isCacheMode() {
        // E.g. playType 1 with its download url found in VideoDownloadStore gives true; playType 1
        // with nothing stored, or any other playType, gives false.
        return config != null && config.playType == 1 && VideoDownloadStore.getInstance().findByUrl(config.downloadUrl) != null;
    }

    /** Autoplay only on wifi or once mobile data was accepted; never while the page disallows it. */
    boolean canPlay(boolean autoPlay) {
        // Trace: autoPlay true on mobile data with mobile play not accepted gives false; the same
        // call with autoPlay false gives true, as long as playAllowed holds and the fragment
        // lives.
        return playAllowed && !isDestroyed() && (!autoPlay || NetworkUtils.isWifiConnected() || PlaybackManager.isMobilePlayAllowed());
    }

    void startPlay() {
        // A manual start, so only playAllowed and the fragment's life count, not the network.
        if (canPlay(false)) {
            videoView.play();
        }
    }

    void startProgressUpdate() {
        lastPosition = 0;
    }

    void updatePlayingState() {
        userPaused = false;
    }

    /** The videos offered when this one ends. */
    void showItems(List<ArticleListEntity> items, String source) {
        // Only the list is kept, and showRecommend reads it when the video completes; source is
        // not stored here.
        recommendItems = items;
    }

    private void showRecommend() {
        // The overlay puts the first item on its next button and shows up to three more; a
        // VideoEndListener is told once it is shown.
        recommendView.show(recommendItems, new VideoItemClickListener(this));
        new VideoEndListener(this).onRecommendShow();
    }
}
