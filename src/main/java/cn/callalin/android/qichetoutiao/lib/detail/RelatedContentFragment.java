/*
 * Shows, under an article, the author's other articles and the cars the article lists. The article
 * travels through the fragment arguments and is read back in onViewCreated, which also finds the
 * views, runs CacheThenRefresh and posts a RelatedContentCarsUpdater. The stored list from
 * loadCachedData and the server list from loadData both go through OtherArticlesBinder, so
 * whichever binds later replaces the other. The updater calls back into loadCarSerials to pick
 * cars by id.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.views.CommonHorizontalView;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Under an article: the author's other articles (the stored ones at once, then the server's) and
 * the article's cars.
 */
public class RelatedContentFragment extends BaseFragment {
    /**
     * Package-private so that RelatedContentCarsUpdater can show the title and fill the row.
     */
    View carTitle;
    LinearLayout relatedCarsLayout;
    private ArticleEntity article;
    private OtherArticlesBinder otherArticles;

    public static RelatedContentFragment newInstance(ArticleEntity article) {
        RelatedContentFragment fragment = new RelatedContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("article", article);
        fragment.setArguments(args);
        return fragment;
    }

    static String formatPrice(float min, float max) {
        return CountFormatter.formatPriceRange(min, max);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_related_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one written in newInstance.
        article = (ArticleEntity) getArguments().getSerializable("article");
        carTitle = view.findViewById(R.id.news_details_text_car_serials);
        relatedCarsLayout = view.findViewById(R.id.news_details_article_car_content);
        otherArticles = new OtherArticlesBinder(view.findViewById(R.id.toutiao__related_other_articles));
        new CacheThenRefresh(this).run();
        if (article.getCars() != null && !article.getCars().isEmpty()) {
            // Ids are joined with a trailing comma, so cars 5 and 12 give "5,12,". Posting to the
            // view runs the updater later on the main thread, after this method returns.
            StringBuilder ids = new StringBuilder();
            for (CarSerials car : article.getCars()) {
                ids.append(car.getId()).append(',');
            }
            view.post(new RelatedContentCarsUpdater(this, ids.toString()));
        }
    }

    @Override
    public String getStatName() {
        return "文章相关内容";
    }

    /** The stored articles of the author. */
    void loadCachedData() {
        List<ArticleListEntity> stored = new ArrayList<>();
        // Keeps only items from the article's category whose weMediaId equals the article's. An
        // empty result is still bound, which hides the row.
        for (ArticleListEntity item : ArticleManager.getInstance().getArticlesByCategory(article.getCategoryId())) {
            if (item.weMediaId == article.getWeMediaId()) {
                stored.add(item);
            }
        }
        otherArticles.bind(stored);
    }

    void refreshData() {
        new LoadDataCallback(this).loadLater(true, false, 300);
    }

    void loadData(boolean refresh, boolean showLoading) {
        // Asks ArticleApi for up to 10 articles filtered by weMediaId. On success the server list
        // replaces the stored one in the row.
        ApiTasks.execute(new ApiContext<RelatedContentFragment, List<ArticleListEntity>>(this) {
            @Override
            public List<ArticleListEntity> request() throws Exception {
                return new ArticleApi().getArticleList("weMediaId", article.getWeMediaId(), null, 10);
            }

            @Override
            public void onApiSuccess(List<ArticleListEntity> data) {
                otherArticles.bind(data);
            }
        });
    }

    /** The article's cars of these ids (comma separated). */
    List<CarSerials> loadCarSerials(String serialIds) {
        List<CarSerials> result = new ArrayList<>();
        for (CarSerials car : article.getCars()) {
            // Putting commas on both sides makes the match exact: ",5,12," contains ",5,", but
            // "15," becomes ",15,", which does not match car 5. An empty id string selects
            // nothing.
            if (StringUtils.isNotEmpty(serialIds) && ("," + serialIds).contains("," + car.getId() + ",")) {
                result.add(car);
            }
        }
        return result;
    }

    /** Shows the author's other articles; the current one is not opened again. */
    class OtherArticlesBinder {
        final CommonHorizontalView view;

        OtherArticlesBinder(CommonHorizontalView view) {
            this.view = view;
        }

        void bind(List<ArticleListEntity> items) {
            // An empty list hides the row, but the data is still set, and items must not be null.
            // Each click listener gets the current article's id.
            view.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            view.setData(items, new OtherArticleClickListener(this, article.getArticleId()));
        }
    }
}
