/*
 * One instance, created when the class loads, gives the ad SDK's image loading the app context, a
 * main-thread Handler and a thread pool. It also gives a debug flag that is read from the app
 * config on each call.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.callalin.android.core.config.CallalinConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the ad SDK's image loading runs on: the app, the main-thread runner and a small pool.
 */
public class SdkHolder {
    public static final SdkHolder instance = new SdkHolder();
    private final Handler taskRunner = new Handler(Looper.getMainLooper());
    /**
     * The pool has three fixed threads; a fourth task waits in the pool's queue until one of them
     * is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public Context getContext() {
        return CallalinConfig.getContext();
    }

    public Handler getTaskRunner() {
        return taskRunner;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Config getConfig() {
        return Config.INSTANCE;
    }

    public static class Config {
        static final Config INSTANCE = new Config();

        public boolean isDebug() {
            return CallalinConfig.isDebug();
        }
    }
}
