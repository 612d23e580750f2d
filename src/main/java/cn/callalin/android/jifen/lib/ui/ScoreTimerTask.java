package cn.callalin.android.jifen.lib.ui;

import java.util.TimerTask;

/**
 * Counts the shown score up to the earned one in about 25 steps, then stops.
 */
class ScoreTimerTask extends TimerTask {
    final JifenSignTaskDialogActivity activity;

    ScoreTimerTask(JifenSignTaskDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.counter = Math.min(activity.score, activity.counter + Math.max(1, activity.score / 25));
        final String text = "+" + activity.counter;
        activity.runOnUiThread(() -> activity.scoreView.setText(text));
        if (activity.counter >= activity.score) {
            cancel();
        }
    }
}
