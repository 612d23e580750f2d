package cn.callalin.android.framework.video.lib.common.api.callback;

/**
 * The outcome of one video API call, on the main thread: no answer (onFailure), success=false
 * (onApiError) or the parsed data.
 */
public abstract class ApiCallback<T> {
    public abstract void onFailure(String msg);

    public abstract void onApiError(int code, String msg);

    public abstract void onApiSuccess(T result);
}
