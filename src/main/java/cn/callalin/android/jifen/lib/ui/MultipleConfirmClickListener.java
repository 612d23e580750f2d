/*
 * Confirm handler for the multiple dialog. With a multiple result, it opens MultiplePopActivity
 * for a result and leaves the dialog open; without one, it finishes the dialog straight away.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

import cn.callalin.android.jifen.lib.data.JifenEventResult;
import cn.callalin.android.jifen.lib.ui.view.MultiplePopActivity;

class MultipleConfirmClickListener implements View.OnClickListener {
    final JifenMultipleDialogActivity activity;
    final JifenEventResult result;

    MultipleConfirmClickListener(JifenMultipleDialogActivity activity, JifenEventResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The multiple reward opens over the popup, which closes when it returns (request 1000).
        if (result.getMultipleResult() != null) {
            // Unlike the else branch, the dialog is not finished here.
            MultiplePopActivity.launch(activity, result.getMultipleResult(), 1000);
        } else {
            activity.finish();
        }
    }
}
