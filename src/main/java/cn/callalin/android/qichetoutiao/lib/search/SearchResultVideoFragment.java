/*
 * Shows a search word's videos or albums as a news list by giving NewsFragment a category id of -1
 * with the word as the category name. newInstance stores the word and type in the arguments, and
 * readArguments reads them back after the base class has read its own. extraParams sends the
 * keyword with type 4 for "album" and type 3 for any other value, null included.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.os.Bundle;

import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;

/**
 * A search word's videos (type "video") or albums (type "album").
 */
public class SearchResultVideoFragment extends NewsFragment {
    private String searchText;
    private String type;

    public static SearchResultVideoFragment newInstance(boolean highlight, String searchText, String type, String statName) {
        SearchResultVideoFragment fragment = new SearchResultVideoFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", -1);
        args.putString("category_name", searchText);
        args.putString("search_text", searchText);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        searchText = getArguments().getString("search_text");
        type = getArguments().getString("type");
    }

    @Override
    protected Object loadInBackground(int pageNo) {
        return null;
    }

    @Override
    protected Object[] extraParams() {
        return new Object[]{"keyword", searchText, "type", "album".equals(type) ? 4 : 3};
    }
}
