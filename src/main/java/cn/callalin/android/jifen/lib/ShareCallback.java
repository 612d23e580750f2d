package cn.callalin.android.jifen.lib;

import android.webkit.WebView;

/**
 * What the coin mall page asks of the app: to share a page, or to sign in.
 */
public interface ShareCallback {
    void onShareClick(String shareUrl, String shareImageUrl, String shareTitle, String shareSubtitle);

    void onLoginClick(WebView webView, String currentUrl);
}
