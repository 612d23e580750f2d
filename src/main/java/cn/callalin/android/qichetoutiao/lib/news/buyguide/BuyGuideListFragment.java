/*
 * A news list whose pages come from the article API, filtered by one label id. The id travels in
 * the fragment arguments from newInstance to readArguments, and from there into each page request.
 */
package cn.callalin.android.qichetoutiao.lib.news.buyguide;

import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;

import java.util.List;

/**
 * The articles with one label (a buying guide's topic).
 */
public class BuyGuideListFragment extends NewsFragment {
    private String labelId;

    public static BuyGuideListFragment newInstance(int tabIndex, String name, String labelId, String serialId, String statName) {
        // -1 takes the slot where channel fragments pass a category id; the label id is added to
        // the same arguments afterwards.
        BuyGuideListFragment fragment = withArgs(new BuyGuideListFragment(), -1, name, tabIndex);
        fragment.getArguments().putString("label_id", labelId);
        return fragment;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        labelId = getArguments().getString("label_id");
    }

    @Override
    protected Object loadInBackground(int pageNo) {
        return null;
    }

    @Override
    protected List<ArticleListEntity> fetchPage(int pageNo) throws Exception {
        return new ArticleApi().getArticleList("labelId", labelId, cursor, getPageSize());
    }
}
