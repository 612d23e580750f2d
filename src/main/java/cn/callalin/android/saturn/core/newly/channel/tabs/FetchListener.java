/*
 * Callbacks around one source's load: before it starts, then success, failure with its exception,
 * or no more pages.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

/**
 * Hears a source's loads.
 */
public interface FetchListener {
    void onBeforeLoading(SourceData sourceData);

    void onLoadSuccess(SourceData sourceData);

    void onFetchFail(SourceData sourceData, Exception e);

    void onNoMore(SourceData sourceData);
}
