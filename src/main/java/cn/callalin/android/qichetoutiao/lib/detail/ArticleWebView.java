/*
 * A WebView that shows an article's page from a local file and lets the page's script call back
 * into the app. The constructor turns on JavaScript and file access, installs ArticleWebViewClient
 * and registers two script objects: "bridge" reports readiness and image places, and "android"
 * reports the page's content height. bind must run before the page calls back, because
 * handleSpecialUrl and the bridge helpers reach the activity and NewsDetailView through the fields
 * it sets. Script and height work is posted to the view's thread instead of running on the script
 * thread.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.api.VoteApi;
import cn.callalin.android.qichetoutiao.lib.util.NumberUtils;

/**
 * Shows an article's local page; the page script reports back through "bridge" (ready, image
 * places, image taps) and "android" (its height).
 */
public class ArticleWebView extends WebView {
    NewsDetailsActivity activity;
    NewsDetailView detailView;
    /**
     * LocalPageLoadCheck reads this flag: if it is still false when the check runs and the view is
     * not destroyed, the page is reloaded.
     */
    boolean localPageLoaded;
    private boolean destroyed;

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        setWebViewClient(new ArticleWebViewClient(this));
        addJavascriptInterface(new ArticleWebViewBridge(this), "bridge");
        addJavascriptInterface(new JavaScriptInterface(this), "android");
    }

    void bind(NewsDetailsActivity activity, NewsDetailView detailView) {
        this.activity = activity;
        this.detailView = detailView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before super.destroy, so isDestroyed already reports true to any check
        // that runs during or after teardown.
        destroyed = true;
        super.destroy();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    /**
     * Posting moves the script run onto the view's thread through JsExecutor, so this can be
     * called from the bridge threads.
     */
    public void loadJs(String js) {
        post(new JsExecutor(this, js));
    }

    /** A car-serial link of these hosts opens the serial page. */
    boolean openCarSerialUrl(String url, String host, String mirrorHost) {
        // A null url, or one that names neither host, is left to the caller and false is returned.
        if (url == null || !(url.contains(host) || url.contains(mirrorHost))) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // ArticleUtils.openCarSerial first tries the full url through ProtocolNavigator. It builds
        // its own serial url from serialId and serialName only when that attempt fails.
        ArticleUtils.openCarSerial(url, NumberUtils.parseLong(uri.getQueryParameter("serialId")), uri.getQueryParameter("serialName"));
        return true;
    }

    /** mc-image://index/n: the page's image n was tapped. */
    boolean handleSpecialUrl(String url) {
        if (url == null || !url.startsWith("mc-image://index/")) {
            return false;
        }
        detailView.onImageClick((int) NumberUtils.parseLong(url.substring("mc-image://index/".length())));
        return true;
    }

    void vote(String voteId, String optionId) {
        // The vote request runs on the background executor. Any exception is logged, and a toast
        // is posted back to the main thread.
        CallalinConfig.execute(() -> {
            try {
                new VoteApi().vote(voteId, optionId);
                new VoteRefresher(this, voteId, voteId).run();
            } catch (Exception e) {
                LogUtils.e("ArticleWebView", e);
                ToastUtils.post(() -> ToastUtils.showToast("投票失败"));
            }
        });
    }

    public static class ArticleWebViewBridge {
        final ArticleWebView webView;

        ArticleWebViewBridge(ArticleWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void onReady() {
            // Calls arrive on the script thread, so the work is handed to the main thread through
            // ToastUtils.post.
            ToastUtils.post(new ArticleWebViewRunnable(this));
        }

        @JavascriptInterface
        public void onImagePositions(String json) {
            // The positions come as JSON text and are parsed off the main thread by
            // ImageDimensionParser.
            CallalinConfig.execute(new ImageDimensionParser(this, json));
        }
    }

    public static class JavaScriptInterface {
        final ArticleWebView webView;

        JavaScriptInterface(ArticleWebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void setHeight(int cssHeight) {
            // The height is converted with DimenUtils.dip2px before HeightSetter applies it on the
            // view's thread.
            webView.post(new HeightSetter(this, DimenUtils.dip2px(cssHeight)));
        }
    }
}
