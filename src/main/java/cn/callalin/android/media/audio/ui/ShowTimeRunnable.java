/*
 * Shows the activity's current audioTime followed by a '' suffix in its time text.
 */
package cn.callalin.android.media.audio.ui;

class ShowTimeRunnable implements Runnable {
    final AudioRecordActivity activity;

    ShowTimeRunnable(AudioRecordActivity recordActivity) {
        activity = recordActivity;
    }

    @Override
    public void run() {
        activity.timeText.setText(activity.audioTime + "''");
    }
}
