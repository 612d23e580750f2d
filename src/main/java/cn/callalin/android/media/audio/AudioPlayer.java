/*
 * Wraps one MediaPlayer at a time. load releases any earlier player, prepares a new one
 * synchronously, and records the path and duration. start reuses the player only when the path is
 * the same. Both stop and natural completion release the player, so the next start loads the file
 * again. Each change is reported to the weakly held PlayerListener if it can still be reached.
 */
package cn.callalin.android.media.audio;

import android.media.MediaPlayer;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.media.audio.listener.PlayerListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Plays one recording with the platform MediaPlayer. stop() frees the player; start() loads the
 * file again when needed. The listener is held weakly.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;
    /**
     * Because the reference is weak, the caller must keep its own strong reference to the
     * listener, or callbacks silently stop.
     */
    private WeakReference<PlayerListener> listenerRef;
    private String path;
    private int duration;

    public void setPlayerListener(WeakReference<PlayerListener> listenerRef) {
        this.listenerRef = listenerRef;
    }

    private PlayerListener listener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    public void load(String filePath) throws IOException {
        // Freeing the old player first means each instance holds at most one MediaPlayer.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        path = filePath;
        duration = mediaPlayer.getDuration();
        if (listener() != null) {
            listener().onPrepared(this);
        }
    }

    public void start(String filePath) {
        try {
            // The file is loaded again when nothing is loaded or a different file is asked for;
            // e.g. start("a") after stop() prepares "a" again.
            if (mediaPlayer == null || !filePath.equals(path)) {
                load(filePath);
            }
        } catch (IOException e) {
            LogUtils.e("AudioPlayer", e);
            // A load failure is only logged; playback does not start and onStart is not sent.
            return;
        }
        mediaPlayer.start();
        if (listener() != null) {
            listener().onStart(this);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // MediaPlayer.stop is called only while playing. The player is released either way,
            // and onStop fires only when there was a player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            release();
            if (listener() != null) {
                listener().onStop(this);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Milliseconds of the last file loaded, kept after stop.
     */
    public int getDuration() {
        return duration;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is freed at once, so isPlaying turns false and a later start loads
        // the file again.
        release();
        if (listener() != null) {
            listener().onComplete(this);
        }
    }
}
