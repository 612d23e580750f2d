/*
 * Keeps one listener at a time and forwards ExoPlayer's callbacks to it only while one is set.
 * pausedByUser is a plain flag that callers set and read, and play() resets it together with the
 * play count. The player listens to itself from the constructor on, and after release() it cannot
 * be used again.
 */
package cn.callalin.android.framework.video.lib.player;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * The one ExoPlayer of a detail page, moved from row to row: each play() hands the picture to the
 * row's surface and its events to the row's listener; an ended video starts over.
 */
public class DetailPlayer implements Player.Listener {
    private final ExoPlayer player;
    /**
     * The row now playing: null before the first play() and after release(), so every callback
     * checks it.
     */
    private PlayerEventListener listener;
    private boolean pausedByUser;
    /**
     * The number of times the current video has ended since the last play(); the listener receives
     * it plus one.
     */
    private int plays;

    public DetailPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(this);
    }

    public void play(TextureView surface, String url, PlayerEventListener eventListener) {
        // The row losing the player is told first, so it can release its state and show its cover
        // again before the new row takes over.
        if (listener != null) {
            listener.onRelease();
            listener.showCover();
        }
        listener = eventListener;
        // The count is reset for each video, so an end on a new row reports 2 again rather than a
        // running total.
        plays = 0;
        pausedByUser = false;
        // This replaces the previous row's TextureView as the video output.
        player.setVideoTextureView(surface);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        listener.onStartPlay();
        // This is sent at start, not at an end: with plays at 0, the first STATE_ENDED makes plays
        // 1 and sends 2, and the next sends 3.
        listener.onPlayFinished(1);
    }

    /**
     * Seeks to the start and plays without telling the listener; the play count is not changed
     * here.
     */
    public void replay() {
        player.seekTo(0);
        player.play();
    }

    /**
     * Unlike replay, this tells the listener onPlay; pausedByUser stays as it is, and callers
     * clear it themselves.
     */
    public void resumeVideo() {
        player.play();
        if (listener != null) {
            listener.onPlay();
        }
    }

    public void pauseVideo() {
        player.pause();
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * True once play is requested, even while buffering, when isPlaying is still false.
     */
    public boolean isPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    public void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        long duration = player.getDuration();
        // Before the length is known, ExoPlayer returns C.TIME_UNSET, a large negative value;
        // callers get 0 instead.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void release() {
        // The listener is told and dropped before the player is released, so any later callback
        // finds no listener.
        if (listener != null) {
            listener.onRelease();
            listener = null;
        }
        player.release();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (listener != null) {
            // ExoPlayer reports playWhenReady and the playback state in separate callbacks; both
            // are merged into one onPlayerStateChanged that carries the current value of the
            // other.
            listener.onPlayerStateChanged(playWhenReady, player.getPlaybackState());
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (listener == null) {
            return;
        }
        listener.onPlayerStateChanged(player.getPlayWhenReady(), state);
        // STATE_BUFFERING gets only the combined call above and no specific event.
        if (state == Player.STATE_READY) {
            listener.onPlayerReady();
        } else if (state == Player.STATE_IDLE) {
            listener.onIdle();
        } else if (state == Player.STATE_ENDED) {
            // Nothing here seeks back; restarting is left to the listener's onReplay.
            plays++;
            listener.onPlayFinished(plays + 1);
            listener.onReplay();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (listener != null) {
            // The PlaybackException is dropped; the listener learns only that an error occurred.
            listener.onError();
        }
    }
}
