/*
 * A callback that receives one value of type T.
 */
package cn.callalin.android.download.client;

public interface ValueCallback<T> {
    void onReceivedValue(T value);
}
