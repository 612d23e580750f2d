/*
 * Handles the back button of the coin web page: a click closes through the fragment's
 * finishWithSuccess, the same path as the activity's back press.
 */
package cn.callalin.android.jifen.lib;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final JifenWebFragment fragment;

    BackClickListener(JifenWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishWithSuccess();
    }
}
