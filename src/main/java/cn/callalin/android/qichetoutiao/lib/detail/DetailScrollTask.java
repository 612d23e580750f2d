package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

/** Once the article is shown, jumps to its comments (list position 2). */
class DetailScrollTask implements Runnable {
    final NewsDetailsActivity activity;

    DetailScrollTask(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.post(new ScrollToSecondRunnable(this));
    }
}
