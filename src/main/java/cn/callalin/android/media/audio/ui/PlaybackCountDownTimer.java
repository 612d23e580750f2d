/*
 * A countdown over the playback duration that shows the remaining time once per interval and ends
 * playback when it runs out.
 */
package cn.callalin.android.media.audio.ui;

import android.os.CountDownTimer;

class PlaybackCountDownTimer extends CountDownTimer {
    final AudioRecordView audioRecordView;

    PlaybackCountDownTimer(AudioRecordView v, long millis, long interval) {
        super(millis, interval);
        audioRecordView = v;
    }

    @Override
    public void onFinish() {
        audioRecordView.stopPlayback();
    }

    @Override
    public void onTick(long milliseconds) {
        // Shows the whole seconds left, truncated: 4300 ms remaining displays "00:04".
        audioRecordView.playTimeText.setText(audioRecordView.formatTime((int) (milliseconds / 1000)));
    }
}
