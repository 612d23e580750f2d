/*
 * Runs a script in the detail view's content web view by loading it as a javascript: URL. It is
 * skipped when there is no content web view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class JsEvaluator implements Runnable {
    final NewsDetailView detailView;
    final String jsCode;

    JsEvaluator(NewsDetailView detailView, String jsCode) {
        this.detailView = detailView;
        this.jsCode = jsCode;
    }

    @Override
    public void run() {
        if (detailView.contentWebView != null) {
            detailView.contentWebView.loadUrl("javascript:" + jsCode);
        }
    }
}
