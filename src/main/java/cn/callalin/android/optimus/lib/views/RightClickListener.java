/*
 * Forwards a view click to the right-click callback supplied at construction.
 */
package cn.callalin.android.optimus.lib.views;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final TitleBar titleBar;
    final TitleBar.RightClickCallback rightCallback;

    RightClickListener(TitleBar titleBar, TitleBar.RightClickCallback callback) {
        this.titleBar = titleBar;
        this.rightCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click is ignored and nothing else happens.
        if(rightCallback != null){
            rightCallback.onRightClicked();
        }
    }
}
