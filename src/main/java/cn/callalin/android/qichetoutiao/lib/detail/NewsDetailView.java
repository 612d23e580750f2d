/*
 * Builds a ListView whose only header holds the article web view and the article's tags, cars and
 * related rows, with an empty placeholder adapter under it. showArticle records the article and
 * its image urls, loads the local file and posts the lower parts to the view's queue. When the
 * page reports ready, onPageReady loads every image by index in one background task, and images
 * reach the page as showImage script calls. release marks the view dead, clears the article's
 * images from LoadImageManager and destroys the web view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.RelatedArticleAdapter;
import cn.callalin.android.qichetoutiao.lib.detail.entity.ImageDimension;
import cn.callalin.android.qichetoutiao.lib.detail.image.LoadImageManager;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.photo.PhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An article page: the local page in a web view, then its tags, related cars and related
 * articles, as the head of a list (found by id while it is shown, i.e. from the top). The page's images load to files one after the other and are
 * put into the page as they arrive.
 */
public class NewsDetailView extends FrameLayout {

    /** The page's images and their kinds (image, gif, video, album, link). */
    public static class ImageData {
        /**
         * urls and types run in parallel: types at i is the kind of the url at i.
         */
        final List<String> urls = new ArrayList<>();
        final List<String> types = new ArrayList<>();

        public int size() {
            return urls.size();
        }

        public String getDataType(int index) {
            // An index outside types falls back to "image", so callers need no range check.
            return index >= 0 && index < types.size() ? types.get(index) : "image";
        }
    }

    public class ImageLoadResult {
        final boolean success;
        final String path;

        public ImageLoadResult(boolean success, String path) {
            this.success = success;
            this.path = path;
        }
    }

    /** state: 1 loading, 2 loaded, 3 failed. */
    public class ImageItemState {
        int state;
        final String url;
        final String dataType;

        public ImageItemState(int state, String url, String dataType) {
            this.state = state;
            this.url = url;
            this.dataType = dataType;
        }

        boolean isLinkImage() {
            return "link".equals(dataType);
        }
    }

    ArticleWebView contentWebView;
    LinearLayout relatedArticlesLayout;
    ImageData imageData;
    final Map<String, ImageLoadResult> loadedImages = new HashMap<>();
    final Map<Integer, ImageItemState> imageStates = new HashMap<>();
    final List<ImageDimension> dimensions = new ArrayList<>();
    int retryCount;
    /**
     * The last image shown or tapped; updateCurrentImage and onImageClick set it.
     */
    int currentIndex;
    boolean moonMode;
    private final ListView listView;
    final View header;
    private ArticleEntity article;
    private boolean released;

    public NewsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView);
        // The header is inflated with the list as its parent but not attached, so it gets the
        // list's layout params. addHeaderView comes before setAdapter, which older Android
        // versions require, and a header shows only once the list has an adapter.
        header = LayoutInflater.from(context).inflate(R.layout.toutiao__news_detail_header, listView, false);
        listView.addHeaderView(header);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
        // The web view sits inside the header, so it scrolls as part of the list.
        contentWebView = header.findViewById(R.id.toutiao__detail_web_view);
    }

    void bind(NewsDetailsActivity activity) {
        // Must run before the page loads, because the web view's callbacks reach this view and the
        // activity through what bind sets.
        contentWebView.bind(activity, this);
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setSelectTop() {
        listView.setSelection(0);
    }

    /** Shows the article's page from its local file, and the parts under it. */
    void showArticle(ArticleEntity article, File page) {
        this.article = article;
        imageData = new ImageData();
        if (article.getImages() != null) {
            for (String url : article.getImages()) {
                imageData.urls.add(url);
                // A url ending in .gif is typed "gif" and any other url "image". For example,
                // a.gif gives gif and a.jpg gives image.
                imageData.types.add(url.endsWith(".gif") ? "gif" : "image");
            }
        }
        // The page comes from a local file, which the web view's file access allows.
        contentWebView.loadUrl("file://" + page.getAbsolutePath());
        showTags(article.getTags());
        if (CollectionUtils.isNotEmpty(article.getCars())) {
            // Both related parts are posted to the view's queue, so they are built after
            // showArticle has returned and the page load has begun.
            post(new RelatedCarsUpdater(this, null));
        }
        if (CollectionUtils.isNotEmpty(article.getRelated())) {
            post(new RelatedArticlesShower(this, article.getRelated()));
        }
    }

    /** Called when the page is ready: its images start loading. */
    void onPageReady() {
        post(new FontSizeLoader(this));
        // The indexes 0..n-1 match the url array. For example, three images give [0,1,2], loaded
        // with autoLoad on and without scrolling.
        int[] indexes = new int[imageData.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i;
        }
        loadImages(indexes, imageData.urls.toArray(new String[0]), true, false);
    }

    void loadImages(int[] indexes, String[] urls, boolean autoLoad, boolean scrollToCurrent) {
        // With nothing to load, retryCount stays unchanged and no task starts.
        if (urls.length == 0) {
            return;
        }
        retryCount++;
        // All urls go to one LoadCallbackTask on the background executor. NewsImageLoadListener is
        // given the url count along with the two flags.
        CallalinConfig.execute(new LoadCallbackTask(article.getArticleId(), urls, indexes, true, false,
                new NewsImageLoadListener(this, urls.length, autoLoad, scrollToCurrent)));
    }

    void loadJs(String js) {
        post(new JsEvaluator(this, js));
    }

    void refreshLayout() {
        contentWebView.requestLayout();
    }

    boolean canShowImage(int index) {
        return index >= 0 && index < imageData.size();
    }

    void showImageFile(int index, String path) {
        loadJs("showImage(" + index + ",'file://" + path + "')");
    }

    void refreshImage(int index, String url) {
        ImageItemState state = imageStates.get(index);
        // A failed image (state 3) gets an empty source; any other state, or no state at all, gets
        // the url again.
        loadJs("showImage(" + index + ",'" + (state != null && state.state == 3 ? "" : url) + "')");
    }

    void refreshMediaImage(int index, String url) {
        refreshImage(index, url);
    }

    void updateCurrentImage(int index, String path) {
        currentIndex = index;
        showImageFile(index, path);
    }

    void doScrollY(int y) {
        // Scrolls so that position 0, the header, sits y pixels above the list top, that is, y
        // pixels down into the article.
        listView.smoothScrollToPositionFromTop(0, -y);
    }

    void onImageClick(int index) {
        currentIndex = index;
        // Opens the full-screen gallery at the tapped index, with the article's id, comment count
        // and category.
        PhotoActivity.launch(getContext(), article.getArticleId(), article.getCommentCount(), String.valueOf(article.getCategoryId()), null, index);
    }

    private void showTags(List<String> tags) {
        LinearLayout layout = header.findViewById(R.id.toutiao__detail_tags);
        // The old tags are cleared first, so repeated calls don't stack. Null tags leave the row
        // empty.
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_horizontal_card, layout, false);
            view.setText(tag);
            view.setOnClickListener(new NewsTagClickListener(this, tag));
            layout.addView(view);
        }
    }

    void showRelatedArticles(List<ArticleListEntity> related) {
        // Each row comes from the adapter without a recycled view and gets its own click listener
        // holding its index.
        relatedArticlesLayout.removeAllViews();
        RelatedArticleAdapter adapter = new RelatedArticleAdapter(related);
        BindFilter filter = new BindFilter(this, "moon482", true);
        for (int i = 0; i < related.size(); i++) {
            View row = adapter.getView(i, null, relatedArticlesLayout);
            row.setOnClickListener(new ArticleClickListener(this, related, i, filter, true, adapter));
            relatedArticlesLayout.addView(row);
        }
    }

    /** The article's cars whose name holds the keyword; all of them without one. */
    List<CarSerials> getRelatedCarSerials(String keyword) {
        List<CarSerials> result = new ArrayList<>();
        for (CarSerials car : article.getCars()) {
            // An empty or null keyword keeps every car. Otherwise the car's name must contain the
            // keyword as a case-sensitive substring.
            if (StringUtils.isEmpty(keyword) || car.getName().contains(keyword)) {
                result.add(car);
            }
        }
        return result;
    }

    String getCarSerialEventParam(List<CarSerials> cars, long serialId) {
        // For example, article 12 and serial 34 among 5 cars give "12-34-5".
        return article.getArticleId() + "-" + serialId + "-" + cars.size();
    }

    boolean isDestroyed() {
        // The view counts as destroyed once released, or once its web view was destroyed on its
        // own.
        return released || contentWebView.isDestroyed();
    }

    boolean isReleased() {
        return released;
    }

    void release() {
        released = true;
        // Before any article is shown, id 0 is passed.
        LoadImageManager.clearArticle(article == null ? 0 : article.getArticleId());
        contentWebView.destroy();
    }
}
