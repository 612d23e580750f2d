/*
 * Gets an ad data load's outcome: data with a key, or an error with detail.
 */
package listener;

public interface AdDataListener<T> {
    void onLoaded(T data, String key);

    void onFailed(Throwable error, String detail);
}
