package cn.callalin.android.media.audio.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch handler that gives the record button its press-and-hold behaviour.
 */
class RecordTouchListener implements View.OnTouchListener {
    final AudioRecordView audioRecordView;

    RecordTouchListener(AudioRecordView v) {
        audioRecordView = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on a press in RECORD claims the gesture, so the matching
                // ACTION_UP arrives here. In other states it returns false, which lets
                // PlayClickListener receive the click.
                if (audioRecordView.status == AudioRecordView.Status.RECORD) {
                    audioRecordView.startRecording();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (audioRecordView.status == AudioRecordView.Status.RECORDING) {
                    audioRecordView.stopRecording();
                    return true;
                }
                return false;
            // Other actions, including ACTION_CANCEL, are ignored, and a recording in progress
            // keeps running.
            default:
                return false;
        }
    }
}
