/*
 * Frame layout that shows one ad image, either static or GIF, and toggles between full size and a
 * half-size state slid right by half its width. requestAd builds the options and hands loading to
 * AdLoader with an AdLoadListener, which then drives loadAd, the state changes and the click
 * handling. scaleState is -1 until the first shrink, 0 when shrunk and 1 when enlarged.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.qichetoutiao.lib.view.AdTTImageView;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;

import pl.droidsonroids.gif.GifImageView;

public class AdScaleView extends FrameLayout {

    /**
     * Package-private so the listeners and runnables in this package can read and set it directly.
     */
    int scaleState = -1;
    AdTTImageView adImageView;
    GifImageView gifImageView;

    /**
     * Every constructor calls init, so the layout is inflated and both child views are found
     * however the view is created.
     */
    public AdScaleView(Context context) {
        super(context);
        init();
    }

    public AdScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void requestAd(AdOptions.Builder builder, LifecycleAware lifecycle) {
        AdLoader adLoader = AdLoader.getInstance();
        AdOptions options = builder.build();
        adLoader.loadAd(options, new AdLoadListener(this, lifecycle));
    }

    final void expandAd() {
        setTag(true);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);
        // getMeasuredWidth() / 2 is integer division, so a width of 401 starts the slide 200 px
        // right and ends it at 0 while the scale grows from 0.5 to 1.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", getMeasuredWidth() / 2, 0);
        ObjectAnimator
                .ofPropertyValuesHolder(this, scaleX, scaleY, translationX)
                .setDuration(500)
                .start();
        // The state changes at once, not when the 500 ms animation ends, so a tap during the
        // animation already sees the new state.
        scaleState = 1;
    }

    final void shrinkAd() {
        setTag(true);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f);
        // Mirrors expandAd: with a width of 400 the view ends at half size, shifted 200 px right.
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0, getMeasuredWidth() / 2);
        ObjectAnimator
                .ofPropertyValuesHolder(this, scaleX, scaleY, translationX)
                .setDuration(500)
                .start();
        scaleState = 0;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.toutiao__ad_scale_view, this);
        adImageView = (AdTTImageView) findViewById(R.id.ad_scale_image_view);
        gifImageView = (GifImageView) findViewById(R.id.gif_image);
    }

    @SuppressLint("CheckResult")
    final void loadAd(String which, String adLabel) {
        // The check is case-sensitive, so "a.gif" and "a.GIF" take the GIF path while "a.Gif" is
        // loaded as a static image.
        if (which.endsWith("gif") || which.endsWith("GIF")) {
            gifImageView.setVisibility(VISIBLE);
            adImageView.setVisibility(VISIBLE);
            // Resource id 0 clears any earlier image from the static view, which stays visible
            // above the GIF view.
            adImageView.setImageResource(0);
            // The file is passed to GifLoadingListener, which sets the decoded GIF on
            // gifImageView.
            ImageLoader.loadImageFile(which, true, new GifLoadingListener(this), null);
        } else {
            // 加载普通图片
            gifImageView.setVisibility(GONE);
            adImageView.setVisibility(VISIBLE);
            ImageView view = this.adImageView;
            // The display options are sized from the measured width, which is 0 if the view has
            // not been laid out yet.
            ImageLoader.displayImage(
                    which,
                    view,
                    ImageLoader.getDisplayOptions(view.getMeasuredWidth()),
                    new ImageLoadingListener(this),
                    null
            );
        }
    }
}
