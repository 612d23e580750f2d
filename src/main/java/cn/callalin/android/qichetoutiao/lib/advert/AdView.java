/*
 * Wraps the SDK's ad view and stays GONE until a load returns at least one ad. load stores the
 * listener and ad id, then calls refreshAd, which asks AdManager for that id. Success shows or
 * hides the view and reports to the load listener; an error hides it and reports false. A dismiss
 * hides it, and leaving the app is passed on as a click. start, stop and isPlaying only flip a
 * flag, and destroy clears that flag, removes the SDK view and drops the load listener.
 */
package cn.callalin.android.qichetoutiao.lib.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.callalin.android.sdk.advert.ad.AdCallback;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdManager;
import cn.callalin.android.sdk.advert.ad.AdOptions;

import java.util.List;

/**
 * A list header that shows the ad SDK's ad for one position and hides itself without one.
 */
public class AdView extends FrameLayout {

    public enum ADTYPE {commend, banner}

    public interface OnAdLoadListener {
        void onAdLoaded(boolean hasAd);
    }

    public interface OnAdClickListener {
        void onAdClick();
    }

    private final cn.callalin.android.sdk.advert.ad.AdView sdkView;
    private OnAdClickListener clickListener;
    private OnAdLoadListener loadListener;
    private ADTYPE type = ADTYPE.commend;
    private int adId;
    private boolean playing;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sdkView = new cn.callalin.android.sdk.advert.ad.AdView(context);
        addView(sdkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden until a load reports an ad.
        setVisibility(GONE);
    }

    public void setTopicModel(ADTYPE type) {
        this.type = type;
    }

    public void setClickListenerForEvent(OnAdClickListener listener) {
        clickListener = listener;
    }

    public void load(OnAdLoadListener listener, int adId) {
        this.loadListener = listener;
        this.adId = adId;
        refreshAd();
    }

    public void refreshAd() {
        // An id of zero or below sends no request, and the visibility stays as it was.
        if (adId <= 0) {
            return;
        }
        AdManager.getInstance().load(sdkView, new AdOptions.Builder(adId).build(), new AdCallback() {
            @Override
            public void onAdLoaded(List<AdItemHandler> list) {
                // A null list and an empty list both count as no ad.
                boolean hasAd = list != null && !list.isEmpty();
                setVisibility(hasAd ? VISIBLE : GONE);
                if (loadListener != null) {
                    loadListener.onAdLoaded(hasAd);
                }
            }

            @Override
            public void onReceiveError(Throwable error) {
                setVisibility(GONE);
                if (loadListener != null) {
                    loadListener.onAdLoaded(false);
                }
            }

            @Override
            public void onAdDismiss() {
                setVisibility(GONE);
            }

            // Leaving the app for the ad is the only event reported as a click.
            @Override
            public void onLeaveApp() {
                if (clickListener != null) {
                    clickListener.onAdClick();
                }
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        stop();
        removeAllViews();
        // A callback arriving after this no longer reaches the old listener, though it still sets
        // visibility.
        loadListener = null;
    }
}
