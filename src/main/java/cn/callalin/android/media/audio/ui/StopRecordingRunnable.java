/*
 * Moves the activity to STOP and refreshes it. RecordingTimerTask posts it when the maximum
 * recording time is reached.
 */
package cn.callalin.android.media.audio.ui;

class StopRecordingRunnable implements Runnable {
    final RecordingTimerTask recordingTask;

    StopRecordingRunnable(RecordingTimerTask timer) {
        recordingTask = timer;
    }

    @Override
    public void run() {
        recordingTask.activity.recordStatus = AudioRecordActivity.RecordStatus.STOP;
        recordingTask.activity.refreshRecordStatus();
    }
}
