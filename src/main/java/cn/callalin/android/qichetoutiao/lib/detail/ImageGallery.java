/*
 * Drives the author bar over a photo viewer fragment. The constructor finds the follow button and
 * the name view in the bar and sends bar taps to handleBarClick. bind needs the fragment's view to
 * exist: it picks up the pager, the image list and the footer, ties the follow button to the
 * article id, and parses the author info off the main thread through WeMediaInfoParseTask.
 * showWeMedia then sets the bar's visibility and name.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.news.WeMediaTopBar;
import cn.callalin.android.qichetoutiao.lib.photo.PhotoViewerFragment;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The bar over a picture gallery: the author and a follow button; a tap on the bar hides it and
 * the summary for an unobstructed view, another tap brings them back.
 */
public class ImageGallery {
    ViewPager imagePager;
    List<String> imageData;
    View extraPage;
    TextView topBarButton;
    private final PhotoViewerFragment fragment;
    private final WeMediaTopBar topBar;
    private final TextView nameView;
    private boolean barHidden;

    public ImageGallery(PhotoViewerFragment fragment, WeMediaTopBar topBar) {
        this.fragment = fragment;
        this.topBar = topBar;
        topBarButton = topBar.findViewById(R.id.subscribe_btn);
        nameView = topBar.findViewById(R.id.tv_title);
        topBar.setCallback(new ImageBarListener(this));
    }

    public void bind(ArticleEntity article) {
        // fragment.getView() must be non-null here, so bind belongs after the fragment's view is
        // created.
        imagePager = fragment.getView().findViewById(R.id.toutiao__photo_pager);
        imageData = article.getImages();
        extraPage = fragment.footerView;
        topBarButton.setOnClickListener(new FollowClickListener(this, article.getArticleId()));
        CallalinConfig.execute(new WeMediaInfoParseTask(this, JSON.toJSONString(article)));
    }

    void handleBarClick() {
        // Each tap flips the state. Hidden dims the bar to 0.2 alpha and takes the description out
        // of the layout with GONE; the next tap restores full alpha and VISIBLE.
        barHidden = !barHidden;
        topBar.setAlpha(barHidden ? 0.2f : 1f);
        fragment.getView().findViewById(R.id.toutiao__photo_desc_scroll).setVisibility(barHidden ? View.GONE : View.VISIBLE);
    }

    void showWeMedia(WeMediaInfo info) {
        // The bar is shown only for a known author: a null info or an id of 0 or less hides it.
        // The name is still set whenever info is non-null, even if the bar is hidden.
        topBar.setVisibility(info == null || info.weMediaId <= 0 ? View.GONE : View.VISIBLE);
        if (info != null) {
            nameView.setText(info.weMediaName);
            topBar.selectTab(false);
        }
    }
}
