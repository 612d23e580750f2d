/*
 * Forwards each global layout pass of the observed view tree to
 * SoftKeyboardAdjuster.adjustForKeyboard, so keyboard changes are re-checked on every layout.
 */
package cn.callalin.android.core.webview;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftKeyboardAdjuster adjuster;

    LayoutListener(SoftKeyboardAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void onGlobalLayout() {
        adjuster.adjustForKeyboard();
    }
}
