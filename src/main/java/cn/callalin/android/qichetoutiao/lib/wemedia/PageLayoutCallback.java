package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.view.ViewTreeObserver;

/** After the first layout the top bar moves below the status bar. */
class PageLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    final WeMediaPageActivity activity;

    PageLayoutCallback(WeMediaPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.topBarView.post(new StatusBarTopMarginRunnable(this));
    }
}
