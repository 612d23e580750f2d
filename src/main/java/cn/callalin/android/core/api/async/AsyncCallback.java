package cn.callalin.android.core.api.async;

import cn.callalin.android.core.api.callback.ApiCallback;

/**
 * An API call run by ApiExecutor: request() off the main thread, the events on it.
 */
public interface AsyncCallback<T> extends ApiCallback<T> {
    T request() throws Exception;
}
