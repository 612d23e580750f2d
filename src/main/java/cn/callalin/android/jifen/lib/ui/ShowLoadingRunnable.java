/*
 * Switches the popup to its loading state, with the spinner shown and the retry text hidden. It
 * then opens the popup centered over rootView under the same checks as ShowContentRunnable.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.Gravity;
import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final LoadingPopupFragment outer;
    ShowLoadingRunnable(LoadingPopupFragment loadingpopupfragment) {
        outer = loadingpopupfragment;
    }
    @Override
    public void run() {
        outer.loadingView.setVisibility(View.VISIBLE);
        outer.retryView.setVisibility(View.GONE);
        if (!outer.popupWindow.isShowing() && outer.rootView != null && outer.getActivity() != null)
            outer.popupWindow.showAtLocation(outer.rootView, Gravity.CENTER, 0, 0);
    }
}
