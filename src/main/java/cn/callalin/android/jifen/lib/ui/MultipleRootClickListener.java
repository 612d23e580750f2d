/*
 * Finishes the multiple-reward dialog activity it holds when its view is clicked, and has no other
 * effect at all.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

class MultipleRootClickListener implements View.OnClickListener {
    final JifenMultipleDialogActivity activity;

    MultipleRootClickListener(JifenMultipleDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
