/*
 * Runs a script in the given article web view as a javascript: URL, discarding any exception that
 * loadUrl throws.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class JsExecutor implements Runnable {
    final ArticleWebView webView;
    final String jsCode;

    JsExecutor(ArticleWebView webView, String jsCode) {
        this.webView = webView;
        this.jsCode = jsCode;
    }

    @Override
    public void run() {
        try {
            webView.loadUrl("javascript:" + jsCode);
        } catch (Exception ignored) {
        }
    }
}
