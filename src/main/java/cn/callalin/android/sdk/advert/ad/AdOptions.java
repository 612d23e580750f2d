/*
 * Settings for one ad position, made through the nested Builder, because the constructor is
 * package-private: callers outside this package chain setters on new Builder(adId) and then call
 * build. Builder writes straight into the one AdOptions it creates, and build returns that same
 * object, so a setter called after build still changes it. Values never set keep their defaults:
 * zero for the image and duration, null for the animation, style and factory.
 */
package cn.callalin.android.sdk.advert.ad;

import android.view.animation.Animation;

import adstyle.AdStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * What to load for one ad position: its id, how it shows, and for the splash its duration, the
 * image under the ad and the animation it enters with.
 */
public class AdOptions {

    public enum Style {
        DIALOG
    }

    private final int adId;
    private Style style;
    private int bottomImage;
    private int duration;
    private Animation animation;
    private AdStyle adStyle;
    private final Map<String, String> extras = new HashMap<>();

    AdOptions(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }

    public int getBottomImage() {
        return bottomImage;
    }

    public int getDuration() {
        return duration;
    }

    public Animation getAnimation() {
        return animation;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * The only way to set the Style that getStyle returns; Builder.setStyle writes the separate
     * AdStyle field instead.
     */
    public void setStyle(Style style) {
        this.style = style;
    }

    /** Makes the row a loaded flow ad shows in, in the host's own look. */
    public interface AdItemCustomFactory {
        android.view.View createAdView(android.view.ViewGroup parent, AdItemHandler handler);
    }

    private AdItemCustomFactory adItemCustomFactory;

    public AdItemCustomFactory getAdItemCustomFactory() {
        return adItemCustomFactory;
    }

    public static class Builder {
        private final AdOptions options;

        public Builder(int adId) {
            options = new AdOptions(adId);
        }

        public Builder setAdItemCustomFactory(AdItemCustomFactory factory) {
            options.adItemCustomFactory = factory;
            return this;
        }

        public Builder setBottomImage(int resId) {
            options.bottomImage = resId;
            return this;
        }

        public Builder setDuration(int durationMs) {
            options.duration = durationMs;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            options.animation = animation;
            return this;
        }

        /**
         * Extras sit in a HashMap, so a second value for the same key replaces the first.
         */
        public Builder putExtra(String key, String value) {
            options.extras.put(key, value);
            return this;
        }

        public Builder setStyle(AdStyle style) {
            options.adStyle = style;
            return this;
        }

        public AdOptions build() {
            return options;
        }
    }
}
