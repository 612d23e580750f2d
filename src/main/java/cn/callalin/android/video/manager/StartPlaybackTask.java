/*
 * Runs the static PlaybackManager.prepare with the loader, then hands the same loader to the
 * manager's start, in that order, on whichever thread runs it.
 */
package cn.callalin.android.video.manager;

import cn.callalin.android.video.loader.VideoLoader;

class StartPlaybackTask implements Runnable {
    final PlaybackManager manager;
    final VideoLoader loader;

    StartPlaybackTask(PlaybackManager manager, VideoLoader loader) {
        this.manager = manager;
        this.loader = loader;
    }

    @Override
    public void run() {
        PlaybackManager.prepare(loader);
        manager.start(loader);
    }
}
