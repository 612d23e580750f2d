/*
 * Generic single-method callback that delivers one result of type T.
 */
package app.callback;

public interface ValueCallback<T> {
    void onResult(T t);
}
