/*
 * Fixes the order of a page's setup: initData runs in onCreate, before any view exists, and
 * loadData runs in onViewCreated, each time a view is created. A single ProgressDialog is made
 * lazily and reused across showLoading calls, and onDestroy dismisses it. isDestroyed lets late
 * callbacks check whether the page is gone.
 */
package cn.callalin.android.saturn.owners.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.config.BaseFragment;

/**
 * A community page made from its layout: initData before the view, loadData after it; a loading
 * dialog on demand, and whether the page is gone (isDestroyed) for answers that come back late.
 */
public abstract class SaturnBaseFragment extends BaseFragment {
    private ProgressDialog loadingDialog;
    private boolean destroyed;

    protected abstract void initData();

    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected void showLoading(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        // Created against the current activity on first use; later calls only change the message
        // and the cancel flags.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestroyed() {
        // Also counts the page as gone once it has no activity, even before onDestroy has run.
        return destroyed || getActivity() == null;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        hideLoading();
        super.onDestroy();
    }

    @Override
    public String getStatName() {
        return getClass().getSimpleName();
    }
}
