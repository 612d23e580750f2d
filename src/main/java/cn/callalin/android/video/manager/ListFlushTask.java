/*
 * Resets every PlaybackManager in a shared list, then empties that list.
 */
package cn.callalin.android.video.manager;

import java.util.List;

/**
 * Video状态清空Runnable
 */
final class ListFlushTask implements Runnable {
    final List<PlaybackManager> items;

    ListFlushTask(List<PlaybackManager> items) {
        this.items = items;
    }

    @Override
    public void run() {
        for (PlaybackManager item : items) {
            item.clearState();
        }
        // Emptied after the loop, because removing entries while iterating could throw
        // ConcurrentModificationException.
        items.clear();
    }
}
