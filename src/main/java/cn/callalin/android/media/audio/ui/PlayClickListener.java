/*
 * A click handler for the record button that toggles playback according to the view's status.
 * Clicks in RECORD or RECORDING do nothing, because RecordTouchListener handles those states and
 * consumes their presses.
 */
package cn.callalin.android.media.audio.ui;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final AudioRecordView audioRecordView;

    PlayClickListener(AudioRecordView view) {
        audioRecordView = view;
    }

    @Override
    public void onClick(View v) {
        switch (audioRecordView.status) {
            case PLAY:
                audioRecordView.startPlayback();
                break;
            case PLAYING:
                audioRecordView.stopPlayback();
                break;
        }
    }
}
