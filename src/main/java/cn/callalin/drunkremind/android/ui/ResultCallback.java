/*
 * A one-method callback carrying one result, such as the Boolean that FavoriteRepository.remove
 * posts to the main thread.
 */
package cn.callalin.drunkremind.android.ui;

public interface ResultCallback<T> {
    void onReceivedValue(T value);
}
