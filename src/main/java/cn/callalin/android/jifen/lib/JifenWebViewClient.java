/*
 * Lets the fragment decide on every link the page opens; when handleUrlLoading returns true, the
 * WebView does not load the url itself.
 */
package cn.callalin.android.jifen.lib;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JifenWebViewClient extends WebViewClient {
    final JifenWebFragment fragment;

    JifenWebViewClient(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return fragment.handleUrlLoading(view, url);
    }
}
