/*
 * Builds the page shown after an album's last picture. It loads the album's detail with source
 * "album" and lists the related items as tappable text rows. Separately, it asks the ad loader for
 * an ad at a fixed position. The two requests run independently, so either part can appear first
 * or not at all. Each row opens through PhotoClickListener, which gets the whole related list, the
 * row's index and one shared ArticleOpenCallback.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.bind.ArticleOpenCallback;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoadListener;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.bean.AdItemImages;

import java.util.List;

/**
 * The page after an album's last picture: the related albums, and an ad.
 */
public class ArticleDetailFragment extends BaseFragment {
    /**
     * Ad slot id passed to AdOptions.
     */
    static final int AD_POSITION = 236;
    private LinearLayout albums;
    private ImageView adImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_album_end, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albums = view.findViewById(R.id.content_layout);
        adImage = view.findViewById(R.id.img_ad);
        // Needs arguments carrying article_id; getArguments() is not checked for null here.
        long articleId = getArguments().getLong("article_id");
        ApiTasks.execute(new ApiContext<ArticleDetailFragment, ArticleEntity>(this) {
            @Override
            public ArticleEntity request() throws Exception {
                return new ArticleApi().getArticleDetail(articleId, "album", null);
            }

            @Override
            public void onApiSuccess(ArticleEntity data) {
                // Runs only on success; a failed request leaves the list area empty.
                showAlbums(data.getRelated());
            }
        });
        AdLoader.getInstance().loadAd(new AdOptions.Builder(AD_POSITION).build(), new AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdItemHandler> list) {
                // The fragment may be gone when the ad returns, hence the isDestroyed check. Only
                // the first ad is used, and only if it has an image, since showAd reads image 0.
                if (!isDestroyed() && CollectionUtils.isNotEmpty(list) && CollectionUtils.isNotEmpty(list.get(0).getAdImages())) {
                    showAd(list.get(0));
                }
            }

            // Ad failures are ignored; the ad image is made visible only in showAd.
            @Override
            public void onReceiveError(Throwable e) {
            }
        });
    }

    private void showAlbums(List<ArticleListEntity> related) {
        // Cleared first, so a repeated call replaces rows rather than adding to them; a null list
        // leaves the area empty.
        albums.removeAllViews();
        if (related == null) {
            return;
        }
        // One callback shared by all rows.
        ArticleOpenCallback callback = new ArticleOpenCallback();
        for (int i = 0; i < related.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_common_line, albums, false);
            item.setText(related.get(i).getTitle());
            item.setOnClickListener(new PhotoClickListener(this, related, i, callback));
            albums.addView(item);
        }
    }

    private void showAd(AdItemHandler handler) {
        adImage.setVisibility(View.VISIBLE);
        // Only the ad's first image is shown; ImageLoadListener receives this fragment and the
        // view.
        ImageLoader.displayImage(((AdItemImages) handler.getAdImages().get(0)).getImage(), adImage, null, new ImageLoadListener(this, adImage), null);
        adImage.setOnClickListener(new AdItemClickListener(this, handler));
        // The view statistic fires each time showAd runs, once the image and click listener are
        // set.
        handler.fireViewStatistic();
    }

    @Override
    public String getStatName() {
        return "图集结束页";
    }
}
