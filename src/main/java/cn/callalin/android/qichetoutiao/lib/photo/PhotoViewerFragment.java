/*
 * Fetches the article off the main thread; show then fills the pager, the summary and the top-bar
 * gallery, and jumps to the requested index. Each page view is tagged with its position and
 * carries a PageHolder under a second tag, so getPageHolder can find it. loadImage switches that
 * holder to loading and downloads the picture through Glide to a PhotoLoadListener. Tapping a
 * page's error view retries that page. Positions at or past the picture count belong to the extra
 * page.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.libui.views.LoadingView;
import cn.callalin.android.libui.views.PhotoView;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.detail.ImageGallery;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;

import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through an article's pictures: each downloads with a progress ring, shows as a zoomable
 * picture or as a gif, and can be retried after a failure. The article's summary stays under
 * them, at most a quarter of the screen tall.
 */
public class PhotoViewerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the views of one pager page; position tells onClick which picture to reload.
     */
    class PageHolder {
        int position;
        LoadingView loadingView;
        PhotoView photoView;
        View errorView;
        GifImageView gifImageView;
        GifDrawable gifDrawable;
        boolean isGif;

        /** 1 loading, 2 failed, 3 shown. */
        void setState(int state) {
            loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            photoView.setVisibility(state == 3 && !isGif ? View.VISIBLE : View.GONE);
            // A page may have no gif view, so that view is switched only when present.
            if (gifImageView != null) {
                gifImageView.setVisibility(state == 3 && isGif ? View.VISIBLE : View.GONE);
            }
        }
    }

    boolean destroyed;
    /**
     * Null until show runs, then the article's image URLs, which may be empty.
     */
    List<String> imageData;
    View headerView;
    /**
     * Created only when an extra page follows the pictures.
     */
    public View footerView;
    List<View> recycledViews;
    View rootView;
    MaxHeightScrollView scrollView;
    ViewPager pager;
    private TextView indexView;
    private TextView summaryView;
    private ImageGallery gallery;

    public static PhotoViewerFragment newInstance(long articleId, int index, boolean withExtraPage) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putLong("article_id", articleId);
        args.putInt("index", index);
        args.putBoolean("extra_page", withExtraPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_photo_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        pager = view.findViewById(R.id.toutiao__photo_pager);
        scrollView = view.findViewById(R.id.toutiao__photo_desc_scroll);
        indexView = view.findViewById(R.id.info);
        summaryView = view.findViewById(R.id.tv_detail);
        if (getArguments().getBoolean("extra_page")) {
            footerView = new View(getContext());
        }
        gallery = new ImageGallery(this, view.findViewById(R.id.toutiao__photo_top_bar));
        // Keeps the counter, the summary and the extra page in step with the page shown.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MaxHeightLayoutListener(this, false));
        ApiTasks.execute(new ApiContext<PhotoViewerFragment, ArticleEntity>(this) {
            @Override
            public ArticleEntity request() throws Exception {
                return new ArticleApi().getArticleDetail(getArguments().getLong("article_id"), "photo", null);
            }

            @Override
            public void onApiSuccess(ArticleEntity article) {
                show(article);
            }
        });
    }

    void show(ArticleEntity article) {
        // A missing image list becomes an empty one, so the size checks in showIndex and loadImage
        // never meet null.
        imageData = article.getImages() == null ? new ArrayList<>() : article.getImages();
        summaryView.setText(article.getSummary());
        pager.setAdapter(new PhotoPagerAdapter(this));
        pager.setCurrentItem(getArguments().getInt("index"), false);
        // setCurrentItem reports no page change when the index is already current, such as 0, so
        // the counter is set here directly.
        showIndex(pager.getCurrentItem());
        gallery.bind(article);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MaxHeightLayoutListener(this, true));
    }

    private void showIndex(int position) {
        // With 5 pictures, positions 0 to 4 show "1/5" to "5/5" along with the summary. Position 5
        // is the extra page: the counter is blank, the summary is hidden and the extra container
        // is shown.
        boolean extra = position >= imageData.size();
        indexView.setText(extra ? "" : (position + 1) + "/" + imageData.size());
        scrollView.setVisibility(extra ? View.GONE : View.VISIBLE);
        if (getActivity() instanceof PhotoActivity) {
            ((PhotoActivity) getActivity()).showExtraPage(extra);
        }
    }

    PageHolder getPageHolder(int position) {
        // Page views are found by their Integer position tag; a page the pager does not currently
        // hold gives null.
        View page = pager.findViewWithTag(position);
        return page == null ? null : (PageHolder) page.getTag(R.id.libui__photoviewer_tag);
    }

    void loadImage(int position, boolean retry) {
        // There is nothing to load before the article arrives, or at the extra page's position.
        if (imageData == null || position >= imageData.size()) {
            return;
        }
        PageHolder holder = getPageHolder(position);
        if (holder != null) {
            // Recorded so that a later tap on this page's error view can find which picture to
            // retry.
            holder.position = position;
            holder.setState(1);
        }
        String url = imageData.get(position);
        // submit starts the download without a view target; the listener receives the file or the
        // failure, along with the url and position.
        Glide.with(this).asFile().load(url).listener(new PhotoLoadListener(this, url, position)).submit();
    }

    @Override
    public void onClick(View v) {
        // Only pages the pager currently holds are checked; the one whose error view was tapped is
        // reloaded.
        for (int i = 0; i < pager.getChildCount(); i++) {
            PageHolder holder = (PageHolder) pager.getChildAt(i).getTag(R.id.libui__photoviewer_tag);
            if (holder != null && holder.errorView == v) {
                loadImage(holder.position, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public String getStatName() {
        return "图片浏览";
    }
}
