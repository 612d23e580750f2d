/*
 * Lets subclasses skip setContentView by returning 0 from getLayoutId. It keeps one non-cancelable
 * ProgressDialog per activity: showLoading builds it on first use and after that only changes its
 * message, and hideLoading and onDestroy dismiss it if it is showing.
 */
package cn.callalin.android.wallet.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import cn.callalin.android.core.config.CallalinActivity;

/**
 * Base of the wallet's screens: the layout getLayoutId names (none for 0) and a blocking progress
 * dialog while a request runs.
 */
public abstract class WalletBaseActivity extends CallalinActivity {
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    public void showLoading(String message) {
        // Built once and then reused, so repeated calls only swap the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so a showing dialog does not outlive its
        // window.
        hideLoading();
        super.onDestroy();
    }
}
