package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;

/** The video page's ad lives as long as the page's article load. */
class VideoAdLoadListener implements LifecycleAware {
    final ArticleApiCallback callback;

    VideoAdLoadListener(ArticleApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isDestroyed() {
        return callback.isDestroyed();
    }
}
