/*
 * Runs on the WebView's thread through post and gives the fragment's login callback the WebView
 * and its current url.
 */
package cn.callalin.android.jifen.lib;

class LoginPostRunnable implements Runnable {
    final JifenWebFragment fragment;

    LoginPostRunnable(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.shareCallback.onLoginClick(fragment.webView, fragment.webView.getUrl());
    }
}
