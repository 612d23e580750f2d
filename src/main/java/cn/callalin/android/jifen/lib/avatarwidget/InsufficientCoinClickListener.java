/*
 * Handles the action button of the insufficient-coin dialog. It reports an event through
 * JifenNavigator.onEvent, opens the task center using the fragment's activity, then closes the
 * dialog. The presenter is not used, so no purchase is retried.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.ConfirmDialog;

class InsufficientCoinClickListener implements View.OnClickListener {
    final AvatarWidgetFragment fragment;
    final ConfirmDialog insufficientCoinDialog;

    InsufficientCoinClickListener(final AvatarWidgetFragment avatarWidgetFragment,
                                  final ConfirmDialog confirmDialog) {
        this.fragment = avatarWidgetFragment;
        this.insufficientCoinDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        JifenNavigator.onEvent("兑换金币不足-前往任务中心");
        JifenNavigator.openTaskCenter(fragment.getActivity());
        insufficientCoinDialog.dismiss();
    }
}
