package cn.callalin.android.video.manager;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.HandlerUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.video.loader.VideoLoader;
import cn.callalin.android.video.widgets.CallalinVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one playback in a CallalinVideoView: loads with up to 3 tries, reports states to the view,
 * ticks the progress and keeps each url's position. One playback at a time; on mobile data the
 * user is asked first.
 */
public class PlaybackManager {
    static final Map<String, Long> savedPositions = new HashMap<>();
    static final List<PlaybackManager> managers = new ArrayList<>();
    private static boolean mobilePlayAllowed;

    CallalinVideoView videoView;
    VideoLoader currentItem;
    long currentPosition;
    final String url;
    private final boolean autoPlay;
    int retryCount;
    boolean stopped;
    final Runnable progressTicker = new ProgressTicker(this);

    private PlaybackManager(CallalinVideoView videoView, String url, boolean autoPlay) {
        this.videoView = videoView;
        this.url = url;
        this.autoPlay = autoPlay;
    }

    public static void allowMobilePlay() {
        mobilePlayAllowed = true;
    }

    public static void dismissMobileWarning() {
        mobilePlayAllowed = false;
    }

    public static boolean isMobilePlayAllowed() {
        return mobilePlayAllowed;
    }

    /**
     * Whether going over to mobile data pauses playback: until the user allows mobile data.
     */
    public static boolean isPausedByNetwork() {
        return !mobilePlayAllowed;
    }

    public static void setStartPosition(String url, long position) {
        savedPositions.put(url, position);
    }

    public static void pauseForNetwork() {
        MediaPlayerController.pauseAll();
    }

    public static void resume() {
        for (PlaybackManager manager : managers) {
            manager.resumePlay();
        }
    }

    public static void play(CallalinVideoView videoView, String url, String title, boolean autoPlay) {
        if (!mobilePlayAllowed && !NetworkUtils.isWifiConnected() && NetworkUtils.isMobileConnected()
                && !FileUtils.isLocalFile(url)) {
            new AlertDialog.Builder(videoView.getContext())
                    .setMessage("你当前处于非WIFI环境，继续播放需要耗费流量将产生费用，你确定继续吗？")
                    .setNegativeButton("停止播放", new StopClickListener(videoView))
                    .setPositiveButton("继续播放", new ResumeClickListener(videoView, url, title, autoPlay))
                    .show();
            return;
        }
        release();
        PlaybackManager manager = new PlaybackManager(videoView, url, autoPlay);
        managers.add(manager);
        videoView.setPlaybackManager(manager);
        new StartPlaybackTask(manager,
                new VideoLoader(videoView.getContext(), url, videoView.getSurface())).run();
        videoView.notifyPrepare(manager.currentItem.getCore(), title, url);
    }

    /**
     * Stops and forgets every playback.
     */
    public static void release() {
        new ListFlushTask(managers).run();
    }

    static void prepare(VideoLoader loader) {
        loader.prepare();
    }

    /**
     * Takes the loader as the current item; touches no player, so it may run on any thread.
     */
    void start(VideoLoader loader) {
        currentItem = loader;
        stopped = false;
        Long saved = savedPositions.get(url);
        currentPosition = saved == null ? 0 : saved;
        loader.setLoadListener(new LoadErrorListener(this));
        loader.setCompletionCallback(new StateUpdateTask(this, PlayState.complete));
        HandlerUtils.post(new StateUpdateTask(this, PlayState.initializing));
    }

    void reloadVideo() {
        if (currentItem != null) {
            prepare(currentItem);
        }
    }

    void onLoaded() {
        if (stopped) {
            return;
        }
        retryCount = 0;
        if (currentPosition > 0) {
            currentItem.seekTo((int) currentPosition);
        }
        if (autoPlay) {
            currentItem.start();
            new StateUpdateTask(this, PlayState.playing).run();
            HandlerUtils.removeCallbacks(progressTicker);
            HandlerUtils.post(progressTicker);
        } else {
            new StateUpdateTask(this, PlayState.pause).run();
        }
    }

    void error() {
        HandlerUtils.post(new StateUpdateTask(this, PlayState.error));
    }

    public boolean isPlaying() {
        return currentItem != null && currentItem.isPlayingNow();
    }

    public long getCurrentPosition() {
        return currentItem == null ? 0 : currentItem.getCurrentPosition();
    }

    public long getDuration() {
        return currentItem == null ? 0 : currentItem.getDuration();
    }

    public MediaPlayerController getCurrentItem() {
        return currentItem;
    }

    public void pause() {
        if (currentItem != null && !stopped) {
            currentItem.pause();
            new StateUpdateTask(this, PlayState.pause).run();
        }
    }

    public void resumePlay() {
        if (currentItem != null && !stopped) {
            currentItem.start();
            new StateUpdateTask(this, PlayState.playing).run();
            HandlerUtils.removeCallbacks(progressTicker);
            HandlerUtils.post(progressTicker);
        }
    }

    public void cancelProgress() {
        HandlerUtils.removeCallbacks(progressTicker);
    }

    void clearState() {
        stopped = true;
        HandlerUtils.removeCallbacks(progressTicker);
        if (currentItem != null) {
            currentItem.releaseCore();
            currentItem = null;
        }
        if (videoView != null) {
            videoView.updatePlayState(PlayState.released);
            videoView = null;
        }
    }
}
