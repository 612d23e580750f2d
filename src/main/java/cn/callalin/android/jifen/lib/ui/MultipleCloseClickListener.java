/*
 * Finishes the multiple-reward dialog activity it holds when its view is clicked, and does nothing
 * else at all.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

class MultipleCloseClickListener implements View.OnClickListener {
    final JifenMultipleDialogActivity activity;

    MultipleCloseClickListener(JifenMultipleDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
