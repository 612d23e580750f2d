package cn.callalin.android.video.loader;

import android.content.Context;
import android.view.TextureView;

import cn.callalin.android.video.manager.MediaPlayerController;
import cn.callalin.android.video.player.NativePlayerCore;
import cn.callalin.android.video.player.PlayerCore;

/**
 * Loads one url into a fresh player core drawing on the given surface; each prepare() starts
 * over.
 */
public class VideoLoader extends MediaPlayerController implements PlayerCore.Listener {

    public interface LoadListener {
        void onLoadSuccess(VideoLoader loader);

        void onLoadError();
    }

    private final Context context;
    private final String url;
    private final TextureView surface;
    private LoadListener loadListener;
    private Runnable completionCallback;

    public VideoLoader(Context context, String url, TextureView surface) {
        this.context = context;
        this.url = url;
        this.surface = surface;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setCompletionCallback(Runnable completionCallback) {
        this.completionCallback = completionCallback;
    }

    public PlayerCore getCore() {
        return core;
    }

    public void prepare() {
        releaseCore();
        core = new NativePlayerCore(context);
        core.setListener(this);
        core.setSurface(surface);
        core.prepare(url);
    }

    public boolean isPlayingNow() {
        return core != null && core.isPlaying();
    }

    @Override
    public void onPrepared() {
        if (loadListener != null) {
            loadListener.onLoadSuccess(this);
        }
    }

    @Override
    public void onError() {
        if (loadListener != null) {
            loadListener.onLoadError();
        }
    }

    @Override
    public void onCompletion() {
        if (completionCallback != null) {
            completionCallback.run();
        }
    }
}
