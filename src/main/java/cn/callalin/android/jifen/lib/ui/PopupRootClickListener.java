package cn.callalin.android.jifen.lib.ui;

import android.view.View;

/**
 * Takes clicks on the popup's backdrop so they do not reach the page below.
 */
class PopupRootClickListener implements View.OnClickListener {
    final LoadingPopupFragment fragment;

    PopupRootClickListener(LoadingPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
