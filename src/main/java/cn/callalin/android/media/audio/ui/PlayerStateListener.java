/*
 * A PlayerListener for AudioRecordView whose only job is to show the clip's length once the player
 * has prepared it. This covers the case where updateView ran before the duration was known.
 */
package cn.callalin.android.media.audio.ui;

import cn.callalin.android.media.audio.AudioPlayer;
import cn.callalin.android.media.audio.listener.PlayerListener;

class PlayerStateListener implements PlayerListener {
    final AudioRecordView audioRecordView;

    PlayerStateListener(AudioRecordView v) {
        audioRecordView = v;
    }

    @Override
    public void onStart(AudioPlayer p) {
    }

    @Override
    public void onPrepared(AudioPlayer p) {
        // The check is for PLAY only, so a running playback countdown in PLAYING is not
        // overwritten with the full length.
        if (audioRecordView.status == AudioRecordView.Status.PLAY) {
            audioRecordView.playTimeText.setText(audioRecordView.formatTime(p.getDuration() / 1000));
        }
    }

    @Override
    public void onStop(AudioPlayer p) {
    }

    @Override
    public void onComplete(AudioPlayer p) {
    }

    @Override
    public void onProgress(AudioPlayer p, int percent, int currentPosition) {
    }
}
