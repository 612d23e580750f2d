/*
 * Wraps a task so CallalinConfig.execute can run it. run just calls the wrapped task, and the
 * RemoteConfig reference is only stored.
 */
package cn.callalin.android.saturn.owners.home.config;

class MainThreadTask implements Runnable {
    final RemoteConfig remoteConfig;
    final Runnable task;

    MainThreadTask(RemoteConfig remoteConfig, Runnable task) {
        this.remoteConfig = remoteConfig;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
