/*
 * Sends search text to the search-record call, logging any failure instead of throwing it, and
 * fetches the hot-word list as plain strings.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.core.utils.LogUtils;

import java.util.List;

public class SearchApi extends NewsBaseApi {

    /** Records the search text; a failure is only logged. */
    public void recordSearch(String text) {
        try {
            httpPost(path("search-record"), params("keyword", text));
        } catch (Exception e) {
            LogUtils.e("SearchApi", e);
        }
    }

    public List<String> getHotWords() throws Exception {
        return httpGet(path("hot-words")).getDataArray(String.class);
    }
}
