/*
 * A SearchEvent carries a keyword and the actionSearch flag; its dispatch calls onKeywordSet,
 * which forwards to onKeywordChanged, so a subclass may override either name. The listener and the
 * event both report SEARCH_KEYWORD.
 */
package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

/**
 * Hears the keyword searched; actionSearch: it was typed, not picked.
 */
public abstract class SearchKeywordListener implements TypedListener {
    @Override
    public ListenerType getType() {
        return ListenerType.SEARCH_KEYWORD;
    }

    /**
     * Forwards to onKeywordChanged by default; an override here that does not call super stops
     * that second call.
     */
    public void onKeywordSet(String keyword, boolean actionSearch) {
        onKeywordChanged(keyword, actionSearch);
    }

    /** The same call under the name the search tabs use. */
    public void onKeywordChanged(String keyword, boolean actionSearch) {
    }

    public static class SearchEvent implements ListenerEvent<SearchKeywordListener> {
        private final String keyword;
        private final boolean actionSearch;

        public SearchEvent(String keyword, boolean actionSearch) {
            this.keyword = keyword;
            this.actionSearch = actionSearch;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.SEARCH_KEYWORD;
        }

        @Override
        public void dispatch(@NonNull SearchKeywordListener listener) {
            listener.onKeywordSet(keyword, actionSearch);
        }
    }
}
