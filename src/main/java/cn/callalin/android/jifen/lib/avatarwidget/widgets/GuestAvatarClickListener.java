/*
 * Starts the account login through AccountManager2 whenever the avatar it is attached to is
 * tapped; the tapped view is not consulted.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import android.view.View;

import cn.callalin.android.jifen.lib.AccountManager2;

class GuestAvatarClickListener implements View.OnClickListener {
    final JifenAvatarWidgetView view;

    GuestAvatarClickListener(JifenAvatarWidgetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AccountManager2.Companion.getInstance().login();
    }
}
