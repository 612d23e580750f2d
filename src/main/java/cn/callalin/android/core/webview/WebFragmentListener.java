/*
 * Maps navigation actions onto the fragment. Finish closes its activity, back navigates the web
 * view's history (skipped if the web view is null), and reload reloads the page.
 */
package cn.callalin.android.core.webview;

import cn.callalin.android.core.webview.navigation.NavigationCallbacks;

class WebFragmentListener implements NavigationCallbacks.ActionListener {

    final WebViewFragment fragment;

    WebFragmentListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.finishActivity();
    }

    @Override
    public void onBack() {
        if (fragment.webView == null) {
            return;
        }
        fragment.webView.navigateBack();
    }

    @Override
    public void onReload() {
        fragment.reloadPage();
    }
}
