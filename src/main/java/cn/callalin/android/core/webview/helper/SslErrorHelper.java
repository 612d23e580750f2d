/*
 * Shows a dialog asking whether to continue to a page whose certificate failed, and reports the
 * choice to a listener.
 */
package cn.callalin.android.core.webview.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user whether to go on to a page whose certificate failed.
 */
public class SslErrorHelper {

    public interface SslErrorListener {
        void onProceed();

        void onCancel();
    }

    /**
     * The positive button proceeds; the negative button or a cancel (back key or outside touch)
     * cancels, so each close makes one call.
     */
    public static void show(Context context, SslErrorListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("网站的安全证书有问题，是否继续访问？")
                .setPositiveButton("继续", (dialog, which) -> listener.onProceed())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
