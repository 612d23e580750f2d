package cn.callalin.android.saturn.core.compatible.request.callback;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;

/**
 * The answer of a request sent with send(), on the main thread.
 */
public interface DataCallback<T> {
    void onSuccess(@NonNull T data);

    void onFailure(RequestException exception);
}
