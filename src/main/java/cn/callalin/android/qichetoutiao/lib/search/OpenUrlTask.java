/*
 * Hands a tapped result's keyword and url to SearchActivity.openSearchResult.
 * SearchItemClickListener runs it via CallalinConfig.execute when the search type is 2.
 */
package cn.callalin.android.qichetoutiao.lib.search;

class OpenUrlTask implements Runnable {

    final SearchItemClickListener listener;
    final String keyword;
    final String url;

    OpenUrlTask(SearchItemClickListener listener, String keyword, String url) {
        this.listener = listener;
        this.keyword = keyword;
        this.url = url;
    }

    @Override
    public void run() {
        listener.activity.openSearchResult(keyword, url);
    }
}
