/*
 * Forwards a view click to the left-click callback supplied at construction.
 */
package cn.callalin.android.optimus.lib.views;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final TitleBar titleBar;
    final TitleBar.LeftClickCallback leftCallback;

    LeftClickListener(TitleBar titleBar, TitleBar.LeftClickCallback callback) {
        this.titleBar = titleBar;
        this.leftCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click is ignored.
        if(leftCallback != null){
            leftCallback.onLeftClicked();
        }
    }
}
