/*
 * Receives a loaded value with its load info, or an error.
 */
package jr;

import on.LoadInfo;

public interface LoadCallback<V> {
    void onLoaded(V value, LoadInfo info);

    void onError(Throwable t, String detailError);
}
