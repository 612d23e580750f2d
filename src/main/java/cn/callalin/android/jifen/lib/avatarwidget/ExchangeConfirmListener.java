/*
 * Handles the confirm button of a dialog. It asks the fragment's presenter to set the user's
 * avatar widget to the captured id, then dismisses the dialog.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import cn.callalin.android.jifen.lib.avatarwidget.dialog.ConfirmDialog;

class ExchangeConfirmListener implements View.OnClickListener {
    final String widgetId;
    final ConfirmDialog confirmExchangeDialog;
    final AvatarWidgetFragment fragment;

    ExchangeConfirmListener(final AvatarWidgetFragment avatarWidgetFragment,
                            final String widgetId, final ConfirmDialog confirmDialog) {
        this.fragment = avatarWidgetFragment;
        // The id is fixed when the listener is built. BuyWidgetClickListener instead reads the
        // fragment's current id on click.
        this.widgetId = widgetId;
        this.confirmExchangeDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.setUserAvatarWidget(widgetId);
        confirmExchangeDialog.dismiss();
    }
}
