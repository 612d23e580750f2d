/*
 * Click listener on the popup's retry text that forwards each click to the fragment's abstract
 * onRetry.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
    final LoadingPopupFragment outer;
    RetryClickListener(LoadingPopupFragment loadingpopupfragment) {
        outer = loadingpopupfragment;
    }
    @Override
    public void onClick(View view) {
        outer.onRetry();
    }
}
