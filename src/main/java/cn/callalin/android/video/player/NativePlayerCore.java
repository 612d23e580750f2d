package cn.callalin.android.video.player;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Plays through ExoPlayer on the device's own decoders.
 */
public class NativePlayerCore extends PlayerCore implements Player.Listener {
    private final ExoPlayer player;
    private boolean prepared;

    public NativePlayerCore(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(this);
    }

    @Override
    public void setSurface(TextureView surface) {
        player.setVideoTextureView(surface);
    }

    @Override
    public void prepare(String url) {
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public void release() {
        player.removeListener(this);
        player.release();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (listener == null) {
            return;
        }
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            listener.onPrepared();
        } else if (state == Player.STATE_ENDED) {
            listener.onCompletion();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (listener != null) {
            listener.onError();
        }
    }
}
