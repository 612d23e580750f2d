/*
 * Shows one video source with its cover, title bar, tool bar and seek bar, and hands playback to a
 * PlaybackManager set from outside. setVideoData must come before play, because play starts the
 * first of the given sources and the state listener and pre-seek both use the VideoConfig built
 * there. The manager reports back through updatePlayState, updateProgress and
 * updateBufferPercentage. updatePlayState then decides which of the cover, loading spinner, state
 * text and bars are shown. The tool bar and the thin progress line take turns, one visible only
 * while the other is hidden, and helper classes in this package such as VideoTouchListener,
 * CompletionTask and HideToolbarTask are handed this view to act on it.
 */
package cn.callalin.android.video.widgets;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.video.R;
import cn.callalin.android.video.VideoEntity;
import cn.callalin.android.video.manager.MediaPlayerController;
import cn.callalin.android.video.manager.PlayState;
import cn.callalin.android.video.manager.PlayStateListener;
import cn.callalin.android.video.manager.PlaybackManager;
import cn.callalin.android.video.player.PlayerCore;
import cn.callalin.android.video.util.DurationFormatter;

import java.util.List;

/**
 * The in-app video player: cover, picture, top bar with the title, a tool bar with play/pause,
 * times and seek bar that hides itself, a thin progress line while it is hidden, and drags for
 * seeking and volume. Playback runs through PlaybackManager.
 */
public class CallalinVideoView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public interface OnPlayPauseClickListener {
        void onClick(CallalinVideoView videoView);
    }

    public interface OnCompletionListener {
        void onComplete(CallalinVideoView videoView);
    }

    public interface OnRecommendShowListener {
        void onRecommendShow();
    }

    public interface OnPlayerPrepareListener {
        void onPrepare(PlayerCore core, String title, String url);
    }

    public interface OnFullScreenListener {
        void onFullScreenChanged(boolean fullScreen);
    }

    public interface OnProgressListener {
        void onProgress(long position, long duration);
    }

    /**
     * The source being played.
     */
    public static class VideoConfig {
        public String url;
        public String title;
        public int videoType;
    }

    private final TextureView surface;
    private final ImageView coverView;
    private final ImageView playButton;
    private final TextView positionText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private final TextView stateText;
    private final ProgressBar loadingView;
    final View toolbar;
    final View topBar;
    final ProgressBar progressBar;
    final TextView gestureTextView;
    final AudioManager audioManager;
    /**
     * Alpha fade from fully opaque to transparent; the constructor sets its length to 300 ms.
     */
    final Animation hideAnimation = new AlphaAnimation(1, 0);
    int volume;
    /**
     * Bumped on every setControlsVisibility call, so each show or hide leaves it at a new value.
     */
    int count;
    boolean interrupted;
    boolean userPaused;
    PlayState lastState;
    OnPlayPauseClickListener playPauseClickListener;
    OnCompletionListener completionListener;
    private OnPlayerPrepareListener prepareListener;
    private cn.callalin.android.video.player.PlayStateListener playStateListener;
    private OnProgressListener progressListener;
    private OnFullScreenListener fullScreenListener;
    private boolean usingCache;
    private boolean fullScreen;
    /**
     * Layout height saved on entering full screen and written back on leaving it.
     */
    private int normalHeight;
    /**
     * When set, showCompleteState shows lockText and routes taps to lockListener; lockTip wins
     * over guideTip.
     */
    private boolean lockTip;
    private boolean guideTip;
    private String lockText;
    private String guideText;
    private View.OnClickListener lockListener;
    private View.OnClickListener guideListener;

    /**
     * Stays null until setPlaybackManager is called; until then getMediaPlayer returns null and
     * pause and cancelProgressUpdate do nothing.
     */
    private PlaybackManager manager;
    /**
     * Starts at none and is changed only through setState.
     */
    private PlayState state = PlayState.none;
    private List<VideoEntity> videos;
    private String title;
    private int contentType;
    /**
     * Built by setVideoData and null before it, so setPreSeekTo ignores calls and the state
     * listener receives null until then.
     */
    private VideoConfig config;

    public CallalinVideoView(Context context) {
        this(context, null);
    }

    public CallalinVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the finds below search the inflated children; every
        // id must exist in the layout because the fields are final.
        LayoutInflater.from(context).inflate(R.layout.libvideo__video_view, this);
        surface = findViewById(R.id.video_surface);
        coverView = findViewById(R.id.video_cover);
        playButton = findViewById(R.id.video_play);
        positionText = findViewById(R.id.video_position);
        durationText = findViewById(R.id.video_duration);
        seekBar = findViewById(R.id.video_seek);
        stateText = findViewById(R.id.video_state);
        loadingView = findViewById(R.id.video_loading);
        toolbar = findViewById(R.id.video_toolbar);
        topBar = findViewById(R.id.video_top_bar);
        progressBar = findViewById(R.id.video_progress);
        gestureTextView = findViewById(R.id.video_gesture);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        hideAnimation.setDuration(300);
        // The surface gets a touch listener for drags and a click listener that toggles the bars.
        surface.setOnTouchListener(new VideoTouchListener(this));
        surface.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stateText.setOnClickListener(this);
        coverView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Starts in the none state: cover shown, bars invisible, thin progress line shown, and no
        // auto-hide.
        updatePlayState(PlayState.none);
    }

    /**
     * The sources (the first is played), cover, title, content type (1 and 4 allow seeking by drag)
     * and length in seconds.
     */
    public void setVideoData(List<VideoEntity> videos, String imgUrl, String title, int contentType, int videoLength) {
        this.videos = videos;
        this.title = title;
        this.contentType = contentType;
        ((TextView) findViewById(R.id.video_title)).setText(title);
        // videoLength is in seconds, so 95 becomes 95000 ms before formatting; updateProgress
        // later overwrites this with the player's own length.
        durationText.setText(DurationFormatter.formatDuration(videoLength * 1000));
        Glide.with(this).load(imgUrl).into(coverView);
        config = new VideoConfig();
        // With a null or empty list, config keeps a null url and videoType 0, and play later does
        // nothing.
        if (CollectionUtils.isNotEmpty(videos)) {
            config.url = videos.get(0).url;
            config.videoType = videos.get(0).videoType;
        }
        config.title = title;
    }

    public void setPlaybackManager(PlaybackManager manager) {
        this.manager = manager;
    }

    public TextureView getSurface() {
        return surface;
    }

    public MediaPlayerController getMediaPlayer() {
        // Null when no manager was set or the manager has no current item.
        return manager == null ? null : manager.getCurrentItem();
    }

    public int getContentType() {
        return contentType;
    }

    public PlayState getState() {
        return state;
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener listener) {
        playPauseClickListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPlayerPrepareListener(OnPlayerPrepareListener listener) {
        prepareListener = listener;
    }

    public void setPlayStateListener(cn.callalin.android.video.player.PlayStateListener listener) {
        playStateListener = listener;
    }

    public void setProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        fullScreenListener = listener;
    }

    /**
     * A source played from the cache uses no mobile data.
     */
    public void setUsingCache(boolean usingCache) {
        this.usingCache = usingCache;
    }

    /**
     * The tips shown when the video ends: the lock tip (the rest is elsewhere) before the guide tip,
     * each its title and action, its tap going to its listener.
     */
    public void setTipConfig(boolean lockTip, boolean guideTip, String lockTitle, String lockAction,
                             String guideTitle, String guideAction, View.OnClickListener lockListener,
                             View.OnClickListener guideListener) {
        this.lockTip = lockTip;
        this.guideTip = guideTip;
        lockText = lockTitle + " " + lockAction;
        guideText = guideTitle + " " + guideAction;
        this.lockListener = lockListener;
        this.guideListener = guideListener;
    }

    /**
     * The position the next playback of this source starts from.
     */
    public void setPreSeekTo(long position) {
        // Needs setVideoData first to know the url; zero or negative positions are ignored, so a
        // start from the beginning is never recorded.
        if (config != null && position > 0) {
            PlaybackManager.setStartPosition(config.url, position);
        }
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean full) {
        // Repeating the same mode is a no-op, so a second enter cannot overwrite normalHeight with
        // MATCH_PARENT.
        if (fullScreen == full) {
            return;
        }
        fullScreen = full;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Only entering saves the height: e.g. 600 px is kept, the view goes to MATCH_PARENT,
            // and exiting writes 600 back.
            if (full) {
                normalHeight = params.height;
            }
            params.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : normalHeight;
            setLayoutParams(params);
        }
        // The listener is told of the change even when there are no layout params to resize.
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(full);
        }
    }

    public void notifyPrepare(PlayerCore core, String title, String url) {
        if (prepareListener != null) {
            prepareListener.onPrepare(core, title, url);
        }
    }

    /**
     * Resumes a paused playback, else starts the first source.
     */
    public void play() {
        // Resuming applies only to a paused item of this manager; from any other state, including
        // error or complete, the first source is started anew.
        if (manager != null && manager.getCurrentItem() != null && state == PlayState.pause) {
            manager.resumePlay();
        } else if (CollectionUtils.isNotEmpty(videos)) {
            PlaybackManager.play(this, videos.get(0).url, title, true);
        }
    }

    public void pause() {
        if (manager != null) {
            manager.pause();
        }
    }

    /**
     * Tells the listener whether mobile data now stops playback, and returns whether a playback is
     * running or paused here.
     */
    public boolean checkPlayState(PlayStateListener listener) {
        if (listener != null) {
            // True means mobile data would stop playback: the source is not from cache, mobile
            // play is not allowed, there is no Wi-Fi and there is a mobile connection.
            listener.onStateChanged(!usingCache && !PlaybackManager.isMobilePlayAllowed()
                    && !NetworkUtils.isWifiConnected() && NetworkUtils.isMobileConnected());
        }
        // Initializing, error and complete all count as not running.
        return state == PlayState.playing || state == PlayState.pause;
    }

    public void updatePlayState(PlayState playState) {
        // The state is stored and the listener told before any view changes.
        setState(playState);
        loadingView.setVisibility(playState == PlayState.initializing ? VISIBLE : GONE);
        // The click target is reset every time because showCompleteState may have pointed the
        // state text at a tip listener.
        stateText.setVisibility(GONE);
        stateText.setOnClickListener(this);
        switch (playState) {
            case playing:
                coverView.setVisibility(GONE);
                setControlsVisibility(VISIBLE, false, true);
                break;
            case error:
                stateText.setText("播放失败，点击重试");
                stateText.setVisibility(VISIBLE);
                break;
            case complete:
                // Runs at once on this thread rather than being posted.
                new CompletionTask(this).run();
                break;
            case none:
            case released:
            case reset:
                coverView.setVisibility(VISIBLE);
                // Hides the bars without auto-hide, which also brings back the thin progress line.
                setControlsVisibility(INVISIBLE, false, false);
                break;
            default:
                break;
        }
    }

    final void setState(PlayState playState) {
        state = playState;
        // The icon shows pause only while playing; every other state shows play.
        playButton.setImageResource(playState == PlayState.playing
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(playState, config);
        }
    }

    final void showCompleteState() {
        coverView.setVisibility(VISIBLE);
        // Lock tip comes before guide tip; with neither, the text offers a replay, and a tap
        // reaches onClick, which calls play.
        stateText.setText(lockTip ? lockText : guideTip ? guideText : "重新播放");
        stateText.setOnClickListener(lockTip ? lockListener : guideTip ? guideListener : this);
        stateText.setVisibility(VISIBLE);
    }

    final void cancelProgressUpdate() {
        if (manager != null) {
            manager.cancelProgress();
        }
    }

    public void updateProgress(MediaPlayerController controller, long position, long duration) {
        // Whole percent of the length, e.g. 30000 of 120000 ms gives 25; a zero length gives 0
        // instead of dividing by zero.
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        setShowProgress(percent);
        progressBar.setProgress(percent);
        // Positions are cast to int milliseconds for formatting.
        positionText.setText(DurationFormatter.formatDuration((int) position));
        durationText.setText(DurationFormatter.formatDuration((int) duration));
        if (progressListener != null) {
            progressListener.onProgress(position, duration);
        }
    }

    public void updateBufferPercentage(MediaPlayerController controller, int percent) {
        // Buffering is set on both the seek bar and the thin line, so it still shows while the
        // bars are hidden.
        seekBar.setSecondaryProgress(percent);
        progressBar.setSecondaryProgress(percent);
    }

    final void setShowProgress(int percent) {
        seekBar.setProgress(percent);
    }

    final void setShowProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the bars; shown bars with autoHide go again after 3 s unless shown anew.
     */
    final void setControlsVisibility(int visibility, boolean animate, boolean autoHide) {
        count++;
        toolbar.setVisibility(visibility);
        // The top bar is taken out of layout rather than just made invisible.
        topBar.setVisibility(visibility == VISIBLE ? VISIBLE : GONE);
        // The thin progress line is shown exactly when the tool bar is not visible.
        setShowProgressVisible(visibility != VISIBLE);
        if (visibility == VISIBLE && autoHide) {
            // Each showing call posts its own task, with 3000 ms as the auto-hide delay.
            postDelayed(new HideToolbarTask(this, animate), 3000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            // The listener is told whether the video was playing at the moment of the tap.
            new PlayPauseListener(this).onStateChanged(state == PlayState.playing);
        } else if (v == surface) {
            // Taps on the picture toggle the bars, passing animate as true to the hide task.
            setControlsVisibility(toolbar.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE, true, true);
        } else if (state != PlayState.initializing) {
            play();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Leaving the window while playing pauses through PausePlaybackListener with true; coming
        // back restarts only if interrupted is set and the user had not paused.
        if (visibility != VISIBLE && state == PlayState.playing) {
            new PausePlaybackListener(this).onStateChanged(true);
        } else if (visibility == VISIBLE && interrupted && !userPaused) {
            new PausePlaybackListener(this).onStateChanged(false);
            play();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayerController controller = getMediaPlayer();
        if (fromUser && controller != null) {
            // Only user drags seek; progress is a percent of the length, e.g. 40 of 200000 ms
            // seeks to 80000.
            controller.seekTo((int) (controller.getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
