/*
 * Handles the dialog's confirm button: it opens the result's share URL when there is one, then
 * finishes the activity.
 */
package cn.callalin.android.jifen.lib.ui;

import android.view.View;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.data.JifenEventResult;

class ConfirmClickListener implements View.OnClickListener {
    final JifenDialogActivity activity;
    final JifenEventResult result;

    ConfirmClickListener(JifenDialogActivity activity, JifenEventResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The button leads to the result's page when it names one.
        if (StringUtils.isNotEmpty(result.getShareUrl())) {
            UrlNavigator.navigate(result.getShareUrl());
        }
        // Finishing runs whether or not a page was opened, so the dialog never stays open after
        // confirm.
        activity.finish();
    }
}
