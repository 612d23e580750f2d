/*
 * Pushes a captured PlayState to the manager's view when run, reading videoView at run time and
 * doing nothing if it is null by then.
 */
package cn.callalin.android.video.manager;

class StateUpdateTask implements Runnable {
    final PlaybackManager manager;
    final PlayState state;

    StateUpdateTask(PlaybackManager manager, PlayState state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        if (manager.videoView != null) {
            manager.videoView.updatePlayState(state);
        }
    }
}
