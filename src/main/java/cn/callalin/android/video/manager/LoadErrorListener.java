/*
 * Handles loader results for one PlaybackManager: success calls onLoaded, and each error counts
 * toward the manager's retryCount, which decides between another ReloadTask and error.
 */
package cn.callalin.android.video.manager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.video.loader.VideoLoader;

class LoadErrorListener implements VideoLoader.LoadListener {
    final PlaybackManager manager;

    LoadErrorListener(PlaybackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoadSuccess(VideoLoader loader) {
        manager.onLoaded();
    }

    @Override
    public void onLoadError() {
        manager.retryCount++;
        // The counter rises before the check, so starting from 0 the first two errors schedule a
        // reload and the third calls error.
        if (manager.retryCount < 3) {
            // 加载失败的话，重试
            CallalinConfig.execute(new ReloadTask(this));
        } else {
            manager.error();
        }
    }
}
