package cn.callalin.android.media.audio.ui;

import cn.callalin.android.media.audio.AudioRecorder;
import cn.callalin.android.media.audio.listener.RecorderListener;

/**
 * A recorder failure ends a take in progress as if the button were released.
 */
class RecorderStateListener implements RecorderListener {
    final AudioRecordView audioRecordView;

    RecorderStateListener(AudioRecordView v) {
        audioRecordView = v;
    }

    @Override
    public void onError(AudioRecorder recorder) {
        if (audioRecordView.status == AudioRecordView.Status.RECORDING) {
            audioRecordView.stopRecording();
        }
    }
}
