package cn.callalin.android.core.api.callback;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;

/**
 * The events of one API call, delivered on the main thread; none once isDestroyed().
 */
public interface ApiCallback<T> extends LifecycleAware {
    void onApiStarted();

    void onApiSuccess(T data);

    void onApiFailure(Exception exception);

    void onApiFinished();

    @Override
    default boolean isDestroyed() {
        return false;
    }
}
