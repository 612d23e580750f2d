package cn.callalin.android.jifen.lib;

import android.webkit.ValueCallback;

/**
 * The page's answer to onDBNewOpenBack is not needed.
 */
class ScriptResultCallback implements ValueCallback<String> {
    final JifenWebFragment fragment;

    ScriptResultCallback(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
