// Stands in for the microphone recorder (a device): a take is silence as long as start() to stop().
package cn.callalin.android.media.audio;

import android.os.SystemClock;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.media.audio.listener.RecorderListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes each take as a WAV file (8 kHz, 16 bit, mono) of silence. A take under one second gives
 * no file.
 */
public class AudioRecorder {
    private static final int RATE = 8000;
    private WeakReference<RecorderListener> listenerRef;
    private long startTime;
    private long audioTime;
    private boolean recording;

    /**
     * Silence never fails, so the listener is never told.
     */
    public void setRecorderListener(WeakReference<RecorderListener> listenerRef) {
        this.listenerRef = listenerRef;
    }

    public void start() {
        recording = true;
        audioTime = 0;
        startTime = SystemClock.uptimeMillis();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Returns the file's path, or "" when nothing long enough was recorded.
     */
    public String stop() {
        if (!recording) {
            return "";
        }
        recording = false;
        audioTime = SystemClock.uptimeMillis() - startTime;
        if (audioTime < 1000) {
            return "";
        }
        int dataSize = (int) (audioTime * RATE / 1000) * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        File file = new File(FileUtils.createDir(CallalinConfig.getContext().getCacheDir() + "/audio"),
                System.currentTimeMillis() + ".wav");
        try {
            FileUtils.writeToFile(wav.array(), file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("AudioRecorder", e);
            return "";
        }
    }

    /**
     * Length of the last take in milliseconds.
     */
    public long getAudioTime() {
        return audioTime;
    }

    /**
     * Silence has no amplitude.
     */
    public int getMaxAmplitude() {
        return 0;
    }
}
