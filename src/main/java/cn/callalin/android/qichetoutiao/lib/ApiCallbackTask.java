package cn.callalin.android.qichetoutiao.lib;

import cn.callalin.android.core.api.async.ApiContext;

/**
 * A step posted to the main thread that runs only while its screen's callback still lives.
 */
public abstract class ApiCallbackTask implements Runnable {
    private final ApiContext<?, ?> callback;

    public ApiCallbackTask(ApiContext<?, ?> callback) {
        this.callback = callback;
    }

    public abstract void onSuccess();

    @Override
    public void run() {
        if (callback == null || !callback.isDestroyed()) {
            onSuccess();
        }
    }
}
