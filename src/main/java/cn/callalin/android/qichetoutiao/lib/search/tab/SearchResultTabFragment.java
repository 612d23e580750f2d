package cn.callalin.android.qichetoutiao.lib.search.tab;

/**
 * A search word's results on a page of its own.
 */
public class SearchResultTabFragment extends SearchResultTabAllFragment {
    public static SearchResultTabFragment newInstance(SearchResultTabAllFragment.Config config) {
        return withConfig(new SearchResultTabFragment(), config);
    }
}
