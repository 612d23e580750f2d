/*
 * Wraps a VideoAdView over the given layout: bindConfig passes on the player config, show loads
 * the ad for an article, and hide hides it.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.widget.FrameLayout;

import cn.callalin.android.qichetoutiao.lib.detail.videoad.VideoAdView;
import cn.callalin.android.video.widgets.CallalinVideoView;

/**
 * The corner ad over a playing video.
 */
class VideoTipView {
    private final VideoAdView adView;

    VideoTipView(FrameLayout layout) {
        adView = new VideoAdView(layout);
    }

    void bindConfig(CallalinVideoView.VideoConfig config) {
        adView.setConfig(config);
    }

    void show(long articleId) {
        adView.loadAd(articleId);
    }

    void hide() {
        adView.hide();
    }
}
