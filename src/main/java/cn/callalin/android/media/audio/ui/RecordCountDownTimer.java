/*
 * A countdown used as a repeating one-second ticker for the record text. It counts elapsed seconds
 * in its own field, and when it finishes it restarts the view's recordTimer, so the count keeps
 * climbing past 60.
 */
package cn.callalin.android.media.audio.ui;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {
    private int seconds;
    final AudioRecordView audioRecordView;

    RecordCountDownTimer(AudioRecordView v, long millis, long interval) {
        super(millis, interval);
        audioRecordView = v;
    }

    private void advanceSeconds() {
        seconds++;
        audioRecordView.recordText.setText(audioRecordView.formatTime(seconds));
    }

    /**
     * The count is not reset on restart, so after 60 seconds the text continues with 01:01.
     */
    @Override
    public void onFinish() {
        advanceSeconds();
        audioRecordView.recordTimer.start();
    }

    @Override
    public void onTick(long millisUntilTick) {
        advanceSeconds();
    }
}
