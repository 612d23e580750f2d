package cn.callalin.android.core.webview.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.callalin.android.core.api.request.url.UrlBuilder;

/**
 * The framework's web view: scripts and storage on, and web URLs through the host setting like
 * every API call.
 */
public class CallalinWebView extends WebView {

    public CallalinWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CallalinWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url != null && url.startsWith("http") ? UrlBuilder.mapHost(url) : url);
    }

    public void refresh() {
        reload();
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    /** Goes one page back; false when there is none. */
    public boolean navigateBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
