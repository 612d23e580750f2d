/*
 * Loads each URL reported by navigation callbacks into the fragment's web view. It does nothing
 * once that web view field is null.
 */
package cn.callalin.android.core.webview;

import cn.callalin.android.core.webview.navigation.NavigationCallbacks;

class UrlLoadCallbackAdapter implements NavigationCallbacks.LoadListener {

    final WebViewFragment fragment;

    UrlLoadCallbackAdapter(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad(String url) {
        if (fragment.webView == null) {
            return;
        }
        fragment.webView.loadUrl(url);
    }
}
