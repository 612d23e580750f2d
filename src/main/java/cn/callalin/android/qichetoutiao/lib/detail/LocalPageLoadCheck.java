package cn.callalin.android.qichetoutiao.lib.detail;

/** A local article page not finished a second after it started is loaded again. */
class LocalPageLoadCheck implements Runnable {
    final ArticleWebViewClient client;

    LocalPageLoadCheck(ArticleWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (!client.webView.localPageLoaded && !client.webView.isDestroyed()) {
            client.webView.reload();
        }
    }
}
