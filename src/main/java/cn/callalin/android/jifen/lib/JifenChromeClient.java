/*
 * Forwards each page title the WebView receives to the fragment, after the default WebChromeClient
 * handling.
 */
package cn.callalin.android.jifen.lib;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JifenChromeClient extends WebChromeClient {
    final JifenWebFragment fragment;

    JifenChromeClient(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.onReceivedTitle(view, title);
    }
}
