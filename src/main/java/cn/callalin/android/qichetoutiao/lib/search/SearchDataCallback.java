/*
 * Contract for reporting resets, brand or series changes and refreshes of search data, and for
 * reading the current brand and series ids.
 */
package cn.callalin.android.qichetoutiao.lib.search;

public interface SearchDataCallback {
    void onReset();
    void onBrandSeriesChanged(long toBrandId, long toSeriesId);
    long getBrandId();
    long getSeriesId();
    void onDataRefreshed();
}
