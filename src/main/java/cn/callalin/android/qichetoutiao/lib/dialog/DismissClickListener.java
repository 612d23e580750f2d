/*
 * Click listener that dismisses the CommonDialog it was built with, whatever view was clicked.
 */
package cn.callalin.android.qichetoutiao.lib.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
