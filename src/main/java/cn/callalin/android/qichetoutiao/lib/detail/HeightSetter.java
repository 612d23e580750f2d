/*
 * Sets the web view's layout height to the given pixel value and requests a new layout pass. If
 * the view has no layout params, nothing changes.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.ViewGroup;

class HeightSetter implements Runnable {
    final ArticleWebView.JavaScriptInterface jsInterface;
    final int targetHeight;

    HeightSetter(ArticleWebView.JavaScriptInterface jsInterface, int targetHeight) {
        this.jsInterface = jsInterface;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = jsInterface.webView.getLayoutParams();
        if (lp != null) {
            lp.height = targetHeight;
            jsInterface.webView.requestLayout();
        }
    }
}
