package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

/** Loads the related content after a delay, when the article has had time to show. */
class LoadDataCallback {
    final RelatedContentFragment fragment;

    LoadDataCallback(RelatedContentFragment fragment) {
        this.fragment = fragment;
    }

    void loadLater(boolean refresh, boolean showLoading, long delay) {
        ToastUtils.postDelayed(new DelayedLoadRunnable(this, refresh, showLoading), delay);
    }
}
