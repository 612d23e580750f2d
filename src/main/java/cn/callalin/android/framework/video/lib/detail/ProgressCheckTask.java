/*
 * Polling task that reads the player's position and duration and logs them. Once half the video
 * has played it stops polling and notifies the holder's half-play listener; until then it
 * schedules itself again.
 */
package cn.callalin.android.framework.video.lib.detail;

import java.util.Locale;

import cn.callalin.android.core.utils.LogUtils;

class ProgressCheckTask implements Runnable {

    final VideoDetailBinder.DetailViewHolder holder;

    ProgressCheckTask(VideoDetailBinder.DetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        long current = holder.binder.player.getCurrentPosition();
        long duration = holder.binder.player.getDuration();

        LogUtils.d("VideoDetailBinder", String.format(Locale.getDefault(),
                "Current: %1$d, Duration: %2$d",
                current,
                duration));

        // Notify once half of the video has played, otherwise check again later
        if (duration > 0 && current >= duration / 2) {
            // Example: duration 60000 and position 30000 meet the check, since 30000 >= 30000. A
            // duration of 0 or less never does, so polling continues until the duration is known.
            holder.stopProgressCheck();
            if (holder.halfPlayListener != null) {
                holder.halfPlayListener.onHalfPlayed();
            }
        } else {
            // The task reschedules itself after every run that does not meet the check, until it
            // is stopped elsewhere.
            holder.scheduleProgressCheck();
        }
    }

}
