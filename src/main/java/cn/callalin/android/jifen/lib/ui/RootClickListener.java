/*
 * Finishes the given dialog activity on any click of its view, so tapping that view dismisses it.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final JifenDialogActivity activity;

    RootClickListener(JifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
