package cn.callalin.android.jifen.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;

/**
 * The mall page's window.duiba_app. Its calls arrive on a background thread.
 */
class DuibaJsBridge {
    final JifenWebFragment fragment;

    DuibaJsBridge(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void login() {
        if (fragment.shareCallback != null) {
            fragment.webView.post(new LoginPostRunnable(fragment));
        }
    }

    @JavascriptInterface
    public void copyCode(String code) {
        ClipboardManager clipboard = (ClipboardManager) CallalinConfig.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        ToastUtils.showToast("已复制：" + code);
    }

    /**
     * The user's coins changed on the page: the home page reloads when shown again.
     */
    @JavascriptInterface
    public void localRefresh(String credits) {
        JifenWebFragment.needRefresh = true;
    }
}
