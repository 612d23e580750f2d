package cn.callalin.android.saturn.core.newly.search.activity;

/**
 * The host of a tag search: searchMode false leaves the typed search for the whole tag list.
 */
public interface TagSearchCallback {
    void setSearchMode(boolean searchMode);
}
