/*
 * Holds a loaded value together with the info of its load.
 */
package jr;

import on.LoadInfo;

public class LoadResult<V> {
    public final V value;
    public final LoadInfo info;

    public LoadResult(V value, LoadInfo info) {
        this.value = value;
        this.info = info;
    }
}
