/*
 * Delayed dismissal of the loading popup; the isShowing check makes it harmless when the popup is
 * already gone, as after onDestroy.
 */
package cn.callalin.android.jifen.lib.ui;

class DismissPopupRunnable implements Runnable {
    final LoadingPopupFragment outer;
    DismissPopupRunnable(LoadingPopupFragment loadingpopupfragment) {
        outer = loadingpopupfragment;
    }
    @Override
    public void run() {
        if (outer.popupWindow.isShowing())
            outer.popupWindow.dismiss();
    }
}
