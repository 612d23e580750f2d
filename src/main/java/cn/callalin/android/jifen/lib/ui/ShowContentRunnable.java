/*
 * Switches the loading popup to its retry state, with the spinner hidden and the retry text shown.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.Gravity;
import android.view.View;

class ShowContentRunnable implements Runnable {

    final LoadingPopupFragment outer;
    ShowContentRunnable(LoadingPopupFragment loadingpopupfragment) {
        outer = loadingpopupfragment;
    }
    @Override
    public void run() {
        outer.loadingView.setVisibility(View.GONE);
        outer.retryView.setVisibility(View.VISIBLE);
        // The popup opens centered over rootView only if it is not yet showing, rootView is set
        // and the fragment is still attached; otherwise only the visibilities change.
        if (!outer.popupWindow.isShowing() && outer.rootView != null && outer.getActivity() != null)
            outer.popupWindow.showAtLocation(outer.rootView, Gravity.CENTER, 0, 0);

    }
}
