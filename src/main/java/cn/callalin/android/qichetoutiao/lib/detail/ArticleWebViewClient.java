package cn.callalin.android.qichetoutiao.lib.detail;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.route.UrlRouter;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class ArticleWebViewClient extends WebViewClient {
    final ArticleWebView webView;

    ArticleWebViewClient(ArticleWebView webView) {
        this.webView = webView;
    }

    private void onPageLoaded(WebView view, String url) {
        if (StringUtils.isNotEmpty(url) && url.startsWith("file://")) {
            webView.localPageLoaded = true;
        }
        // Automatic image loading is switched on once the page is done if it was off during the
        // load.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        webView.activity.onPageFinished();
        if (CallalinConfig.isDebug()) {
            LogUtils.i("onPageFinished", "computeVerticalScrollRange = " + webView.computeVerticalScrollRange() + ",computeVerticalScrollExtent = " + webView.computeVerticalScrollExtent());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onPageLoaded(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Empty or non-local URLs skip the flag reset and the delayed check.
        if (!StringUtils.isNotEmpty(url) || !url.startsWith("file://")) {
            return;
        }
        webView.localPageLoaded = false;
        // The check runs 1000 ms later and so can see whether onPageFinished has set
        // localPageLoaded again in between.
        ToastUtils.postDelayed(new LocalPageLoadCheck(this), 1000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Car-serial links are tried first, each with a main and a mirror host. ArticleWebView
        // decides whether it takes them.
        if (webView.openCarSerialUrl(url, "autos.links.example/car-serial/view", "mirror.autos.links.example/car-serial/view")) {
            return true;
        }
        if (webView.openCarSerialUrl(url, "autos.links.example/serial-list", "mirror.autos.links.example/serial-list")) {
            return true;
        }

        if (webView.handleSpecialUrl(url)) {
            return true;
        }

        // Article-detail links get fromLibInner=1 appended with ? or &, depending on whether a
        // query already exists. For example "...detail?id=5" becomes
        // "...detail?id=5&fromLibInner=1". The rewritten url is what UrlRouter or openWebUrl later
        // receive.
        if (StringUtils.isNotEmpty(url) && (url.startsWith("mc-toutiao://article-detail") || url.startsWith("http://news.links.example/article/detail"))) {
            if (url.contains("?")) {
                url += "&fromLibInner=1";
            } else {
                url += "?fromLibInner=1";
            }
        }

        // Vote links are consumed here. voteId and optionId come from the query string and are
        // null when absent.
        if (StringUtils.isNotEmpty(url) && url.startsWith("mc-vote://qichetoutiao")) {
            Uri uri = Uri.parse(url);
            String voteId = uri.getQueryParameter("voteId");
            String optionId = uri.getQueryParameter("optionId");
            webView.vote(voteId, optionId);
            return true;
        }

        if (StringUtils.isNotEmpty(url) && (url.startsWith("http://affiliates.example/simple-mc/query-price-min/") || url.startsWith("http://autos.links.example/car/price"))) {
            // A from parameter is added only when none is present. Its value is the
            // product_category string resource.
            if (StringUtils.isEmpty(Uri.parse(url).getQueryParameter("from"))) {
                url += (url.contains("?") ? "&from=" : "?from=") + webView.getResources().getString(R.string.product_category);
            }
        }

        if (StringUtils.isNotEmpty(url)
                && (url.startsWith("http://affiliates.example/simple-mc/carSerial.html")
                || url.startsWith("http://autos.links.example/car-serial/view")
                || url.startsWith("http://mirror.links.example/car-series/view")
                || url.startsWith("http://dealer.links.example/car-serial/view"))) {
            EventUtil.onEvent("文章-文章详情-主题车系");
            if (ToutiaoSettings.isCarSerialSwitchEnabled()) {
                Uri uri = Uri.parse(url);
                // Rewrites the affiliate host to the main car-serial host and appends a from
                // parameter with &. The serialId is read from the unmodified url.
                final String loadUrl = url.replace("http://affiliates.example/simple-mc/carSerial.html", "http://autos.links.example/car-serial/view")
                        + "&from=头条文章";
                final String serialId = uri.getQueryParameter("serialId");
                // Shows a two-item chooser whose CarSerialChoiceListener receives the rewritten
                // url and serialId. When the switch is off, the link continues down the chain.
                new AlertDialog.Builder(webView.activity)
                        .setCancelable(true)
                        .setItems(new String[]{"查看车系", "更换车系"},
                                new CarSerialChoiceListener(this, loadUrl, serialId))
                        .setCancelable(true)
                        .create()
                        .show();
                return true;
            }
        }

        // UrlRouter gets the next chance. Network URLs that nothing above took open through
        // openWebUrl instead of inside this web view.
        if (UrlRouter.handle(url, false)) {
            return true;
        }

        if (StringUtils.isNotEmpty(url) && URLUtil.isNetworkUrl(url)) {
            UrlOpenUtils.openWebUrl(CallalinConfig.getContext(), url);
            return true;
        }

        // Anything else, such as a non-network scheme the router did not handle, falls back to the
        // default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
