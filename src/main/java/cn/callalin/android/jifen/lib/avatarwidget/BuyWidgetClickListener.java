/*
 * Handles the buy dialog's confirm button. It reports an event through JifenNavigator.onEvent,
 * asks the fragment's presenter to buy the fragment's current widget, then closes the dialog.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.BuyWidgetDialog;

class BuyWidgetClickListener implements View.OnClickListener {
    final AvatarWidgetFragment fragment;
    final BuyWidgetDialog buyWidgetDialog;

    BuyWidgetClickListener(final AvatarWidgetFragment avatarWidgetFragment,
                           final BuyWidgetDialog buyWidgetDialog) {
        this.fragment = avatarWidgetFragment;
        this.buyWidgetDialog = buyWidgetDialog;
    }

    @Override
    public void onClick(View v) {
        JifenNavigator.onEvent("挂件弹窗-立即兑换");
        // The id is read at click time, so it is the widget last tapped in the fragment. A null id
        // makes buyAvatarWidget do nothing, but the dialog still closes.
        fragment.presenter.buyAvatarWidget(fragment.selectedWidgetId);
        buyWidgetDialog.dismiss();
    }
}
