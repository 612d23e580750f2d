package cn.callalin.android.video.player;

import android.view.TextureView;

/**
 * The engine that decodes and plays one source; times are in milliseconds.
 */
public abstract class PlayerCore {

    public interface Listener {
        void onPrepared();

        void onError();

        void onCompletion();
    }

    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void setSurface(TextureView surface);

    public abstract void prepare(String url);

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long position);

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract boolean isPlaying();

    public abstract int getBufferPercentage();

    public abstract void release();
}
