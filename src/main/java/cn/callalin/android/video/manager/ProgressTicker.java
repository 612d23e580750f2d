/*
 * Polls once per second on the handler. While the manager is playing with both a view and a
 * current item, it reads position and duration, records a resume position for the url in the
 * shared savedPositions map, pushes progress and buffer percentage to the view, and reposts
 * itself. When not playing it only reposts, and when playing without a view or item it removes its
 * pending posts and stops.
 */
package cn.callalin.android.video.manager;

import cn.callalin.android.core.utils.HandlerUtils;
import cn.callalin.android.video.widgets.CallalinVideoView;

class ProgressTicker implements Runnable {
    final PlaybackManager manager;

    ProgressTicker(PlaybackManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isPlaying()) {
            CallalinVideoView videoView = manager.videoView;
            if (videoView != null && manager.currentItem != null) {
                try {
                    manager.currentPosition = manager.getCurrentPosition();
                    long duration = manager.getDuration();

                    // 当位置超过了最大时长的90%之后，认为是已经播放完毕，不保存位置
                    if (manager.currentPosition > duration * 9 / 10) {
                        // Multiplying before dividing keeps precision: with a duration of 100000
                        // ms the limit is 90000, so a position of 95000 stores 0.
                        PlaybackManager.savedPositions.put(manager.url, 0L);
                    } else {
                        PlaybackManager.savedPositions.put(manager.url, manager.currentPosition);
                    }

                    // 当前播放时长
                    videoView.updateProgress(manager.currentItem, manager.currentPosition, duration);

                    // 当前缓冲百分比
                    videoView.updateBufferPercentage(manager.currentItem, manager.currentItem.getBufferPercentage());
                } catch (IllegalStateException e) {
                    // ignore
                }
                // Reposted even after an IllegalStateException from the reads above, so one failed
                // read does not end the updates.
                HandlerUtils.postDelayed(manager.progressTicker, 1000);
                return;
            }
            HandlerUtils.removeCallbacks(manager.progressTicker);
        } else {
            // Keeps polling while paused or before playback starts, so updates pick up once
            // isPlaying turns true.
            HandlerUtils.postDelayed(manager.progressTicker, 1000);
        }
    }
}
