package cn.callalin.android.media.audio.listener;

import cn.callalin.android.media.audio.AudioRecorder;

/**
 * Told when the recorder can no longer record (the microphone failed or was taken).
 */
public interface RecorderListener {
    void onError(AudioRecorder recorder);
}
