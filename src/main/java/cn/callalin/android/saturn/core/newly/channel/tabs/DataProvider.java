package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.core.api.page.PageRequest;
import cn.callalin.android.core.api.page.PageResponse;

/**
 * Loads a page of a source, off the main thread.
 */
public interface DataProvider<DataType> {
    PageResponse<DataType> fetch(String sourceId, PageRequest request) throws Exception;
}
