/*
 * Runnable that tells the article activity, reached through the bridge's web view, that the
 * article is ready.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class ArticleWebViewRunnable implements Runnable {

    final ArticleWebView.ArticleWebViewBridge bridge;

    ArticleWebViewRunnable(ArticleWebView.ArticleWebViewBridge articleWebViewBridge) {
        this.bridge = articleWebViewBridge;
    }

    @Override
    public void run() {
        // The activity is found through two hops, bridge to webView to activity; nothing here
        // checks for destruction.
        bridge.webView.activity.onArticleReady();
    }
}
