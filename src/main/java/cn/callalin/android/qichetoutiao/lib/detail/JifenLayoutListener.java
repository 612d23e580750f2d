/*
 * Widens the prompt window once its first layout completes.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

/** After the first layout the prompt takes 80% of the screen's width. */
class JifenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginGetJifenDialogActivity activity;

    JifenLayoutListener(LoginGetJifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the relayout caused by setAttributes does not call
        // it again. For example, a screen 1080 px wide gives a window 864 px wide.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
        activity.getWindow().setAttributes(params);
    }
}
