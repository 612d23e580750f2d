/*
 * Adapts an Android SslErrorHandler to SslErrorHelper's listener: proceeding continues the load
 * despite the SSL error, and cancelling aborts it.
 */
package cn.callalin.android.core.webview;

import android.webkit.SslErrorHandler;

import cn.callalin.android.core.webview.helper.SslErrorHelper;

class SslErrorHandlerAdapter implements SslErrorHelper.SslErrorListener {

    final SslErrorHandler handler;

    SslErrorHandlerAdapter(SslErrorHandler handler) {
        this.handler = handler;
    }


    @Override
    public void onProceed() {
        handler.proceed();
    }

    @Override
    public void onCancel() {
        handler.cancel();
    }

}
