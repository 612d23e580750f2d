/*
 * Closes the dialog activity it was built with when its view is clicked, and does nothing else.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final JifenDialogActivity activity;

    CloseClickListener(JifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
