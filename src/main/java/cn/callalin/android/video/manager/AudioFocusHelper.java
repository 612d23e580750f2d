/*
 * Requests transient audio focus on the music stream as soon as it is constructed. It delivers
 * focus changes to the caller's AudioFocusCallback through an AudioFocusListener that reads the
 * callback back from this helper. abandonFocus gives up the request with that same listener
 * instance.
 */
package cn.callalin.android.video.manager;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper {
    private final AudioManager audioManager;
    private final AudioFocusListener listener;
    final AudioFocusCallback callback;

    public interface AudioFocusCallback {
        void onFocusChanged(boolean state);
    }

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
        // callback is assigned before the listener is built and focus is requested, so a change
        // reported right after requestAudioFocus finds it set.
        listener = new AudioFocusListener(this);
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(listener);
    }

}
