/*
 * Inflates an ad row and tags the row with itself so ArticleListAdapter can reuse it. bind reads
 * the entity's tag as the ad SDK's AdItemHandler and fills the title and label. It reports a view
 * statistic on every bind and a click statistic on each tap. The cover image is loaded to a file
 * through ImageLoader, and AdImageLoader passes that file to a GifLoadTask while holding the two
 * image views only weakly.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * An ad row of a news list: its label, title and image, a gif when the image is one.
 */
class ListAdView {
    final View itemView;
    private final TextView title;
    private final TextView label;
    private final ImageView image;
    private final GifImageView gifImage;

    ListAdView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao__item_list_ad, parent, false);
        // ArticleListAdapter.getView reads this tag back when the row is recycled.
        itemView.setTag(R.id.toutiao__view_holder_id, this);
        title = itemView.findViewById(R.id.title);
        label = itemView.findViewById(R.id.tv_ad_label);
        image = itemView.findViewById(R.id.img_ad);
        gifImage = itemView.findViewById(R.id.ad_gif_image);
    }

    void bind(ArticleListEntity entity) {
        // Precondition: for an ad row, entity.tag must hold the handler, or the cast or the calls
        // below fail.
        AdItemHandler handler = (AdItemHandler) entity.tag;
        title.setText(entity.getTitle());
        label.setText(entity.getSource());
        itemView.setOnClickListener(v -> handler.fireClickStatistic());
        // Fires on every bind, including each time a recycled row is rebound.
        handler.fireViewStatistic();
        // Records the url the views now belong to, replacing the one from an earlier bind of a
        // recycled row.
        image.setTag(R.id.toutiao__tag_data, entity.getCoverImage());
        gifImage.setTag(R.id.toutiao__tag_data, entity.getCoverImage());
        // With no cover url, no load is started.
        if (entity.getCoverImage() != null) {
            // The screen width in pixels is passed on for sizing the image.
            ImageLoader.loadFile(entity.getCoverImage(), true, new AdImageLoader(entity.getCoverImage(), image, gifImage, itemView.getResources().getDisplayMetrics().widthPixels), null);
        }
    }

    /** Loads the ad image to a file, then shows it as a gif or a still image. */
    static class AdImageLoader implements ImageLoader.LoadingListener<File> {
        final String url;
        /**
         * Weak references let the row's views be collected when the load finishes after the list
         * is gone.
         */
        final WeakReference<ImageView> img;
        final WeakReference<GifImageView> gifViewRef;
        final int width;

        AdImageLoader(String url, ImageView image, GifImageView gifView, int width) {
            this.url = url;
            this.img = new WeakReference<>(image);
            this.gifViewRef = new WeakReference<>(gifView);
            this.width = width;
        }

        @Override
        public boolean onLoadingFailed(String imageUri, View view, Throwable cause) {
            return false;
        }

        @Override
        public boolean onLoadingComplete(String imageUri, View view, File file) {
            // Showing the file is left to GifLoadTask, run through CallalinConfig.execute.
            CallalinConfig.execute(new GifLoadTask(this, file));
            return false;
        }
    }
}
