/*
 * Carries out the share menu's actions on a WebViewFragment. onRefresh reloads the fragment's web
 * view. onCopyUrl puts the current URL on the clipboard as a plain-text clip labelled "url" and
 * confirms with a toast. Both read the fragment's webView field directly.
 */
package cn.callalin.android.core.webview;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.webview.share.ShareActionListener;

class ShareActionHandler implements ShareActionListener {

    final WebViewFragment fragment;

    ShareActionHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.webView.refresh();
    }

    @TargetApi(11)
    @Override
    public void onCopyUrl() {
        ClipboardManager cbm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setPrimaryClip(ClipData.newPlainText("url", fragment.webView.getCurrentUrl()));
        ToastUtils.showToast("复制成功！");
    }
}
