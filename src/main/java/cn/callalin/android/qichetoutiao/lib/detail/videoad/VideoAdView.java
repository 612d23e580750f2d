/*
 * Small ad shown over a video. The constructor inflates the ad layout into the given FrameLayout
 * and leaves it hidden. loadAd shows ads already held, or else requests ads with the article id as
 * an extra; AdViewLoadListener stores the result and calls showAd. showAd makes the root visible,
 * sets the label and loads the first image of the first ad. A GIF or bitmap listener then fires
 * the view statistic and attaches onClickListener once that image is ready.
 */
package cn.callalin.android.qichetoutiao.lib.detail.videoad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.bean.AdItemImages;
import cn.callalin.android.video.widgets.CallalinVideoView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("WeakerAccess")
public class VideoAdView {
    /**
     * Passed to AdOptions.Builder for every request, and shared by all instances.
     */
    private static int adPosition = 329;
    public ImageView closeButton;
    public ImageView adImage;
    public GifImageView gifImage;
    public TextView tvAdLabel;
    CallalinVideoView.VideoConfig config;
    FrameLayout rootLayout;
    List<AdItemHandler> adItems;
    View closeView;
    AdItemHandler currentAd;
    boolean closed;
    FrameLayout imageContainer;
    /**
     * One AdClickListener serves both the close view and the image container. It tells them apart
     * by comparing the clicked view with closeView.
     */
    View.OnClickListener onClickListener = new AdClickListener(this);

    public VideoAdView(FrameLayout parentLayout) {
        initViews(parentLayout);
    }

    final void showAd() {
        if (CollectionUtils.isEmpty(adItems)) {
            hide();
            return;
        }
        // Only the first ad is used, and a null first entry hides the view.
        currentAd = adItems.get(0);
        if (currentAd == null) {
            hide();
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(currentAd.getLabel())) {
            tvAdLabel.setVisibility(View.GONE);
        } else {
            tvAdLabel.setText(currentAd.getLabel());
            tvAdLabel.setVisibility(View.VISIBLE);
        }

        AdItemImages images = (AdItemImages) currentAd.getImageList().get(0);
        loadAdImage(images.getImage());
    }

    private void loadAdImage(String url) {
        // Clicks on the container stay off until a listener reports the new image ready.
        imageContainer.setOnClickListener(null);
        // Only the URL suffix is checked: "a.gif" and "a.GIF" take the GIF path, while "a.Gif"
        // takes the bitmap path.
        if (url.endsWith("gif") || url.endsWith("GIF")) {
            ImageLoader.loadFile(url, true, new GifLoadListener(this), null);
        } else {
            // On the bitmap path the GIF view is hidden, and the bitmap goes into adImage, sized
            // for its measured width.
            gifImage.setVisibility(View.GONE);
            ImageLoader.displayImage(url, adImage, ImageLoader.optionsForWidth(adImage.getMeasuredWidth()), new BitmapLoadListener
                    (this), null);
        }
    }

    /**
     * Switches the image container between 200x44 dp and 112x25 dp, converted to pixels. The
     * container's layout params must be LinearLayout params for the cast to succeed.
     */
    public void setAdSize(boolean isRich) {
        if (isRich) {
            LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
            marginLayoutParams.width = DimenUtils.dip2px(200);
            marginLayoutParams.height = DimenUtils.dip2px(44);
            imageContainer.setLayoutParams(marginLayoutParams);
        } else {
            LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
            marginLayoutParams.width = DimenUtils.dip2px(112);
            marginLayoutParams.height = DimenUtils.dip2px(25);
            imageContainer.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * hide = gone
     */
    public void hide() {
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * 显示
     */
    public void show() {
        // Unlike showAd, this only restores visibility, so a view with no loaded ad stays hidden.
        if (!CollectionUtils.isEmpty(adItems) && adItems.get(0) != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    public void bindCloseListener() {
        closeView.setOnClickListener(onClickListener);
    }

    /**
     * mark this adView as closed, so later ad load results are ignored
     */
    public void markClosed() {
        closed = true;
    }

    public void loadAd(long articleId) {
        // Ads this view already holds are shown again without a new request.
        if (CollectionUtils.isNotEmpty(adItems) && adItems.get(0) != null) {
            showAd();
        } else {
            AdOptions.Builder adOptions = new AdOptions.Builder(adPosition);
            // The article id is sent as a string extra.
            adOptions.putExtra("articleId", "" + articleId);
            AdLoader.getInstance().loadAd(adOptions.build(), new AdViewLoadListener(this));
        }
    }

    public void setConfig(CallalinVideoView.VideoConfig mConfig) {
        this.config = mConfig;
    }

    private void initViews(FrameLayout layout) {
        rootLayout = layout;
        LayoutInflater.from(layout.getContext()).inflate(R.layout.toutiao__video_ad_right_bottom, layout, true);
        imageContainer = rootLayout.findViewById(R.id.frame_ad_img);
        closeView = rootLayout.findViewById(R.id.layout_close);
        tvAdLabel = rootLayout.findViewById(R.id.tv_ad_label);
        closeButton = rootLayout.findViewById(R.id.img_ad_close);
        adImage = rootLayout.findViewById(R.id.img_ad);
        gifImage = rootLayout.findViewById(R.id.ad_gif_image);
        // The close listener is bound and the view is hidden right after inflation, so nothing
        // shows until an ad arrives.
        bindCloseListener();
        hide();
    }
}
