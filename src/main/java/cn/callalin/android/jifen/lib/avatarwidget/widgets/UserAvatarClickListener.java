/*
 * Opens JifenAvatarWidgetActivity from the tapped view's context, using the AuthUser given at
 * construction.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import android.content.Intent;
import android.view.View;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.jifen.lib.avatarwidget.JifenAvatarWidgetActivity;

/**
 * Opens the pendant shop for the user.
 */
class UserAvatarClickListener implements View.OnClickListener {
    final JifenAvatarWidgetView view;
    final AuthUser authUser;

    UserAvatarClickListener(JifenAvatarWidgetView view, AuthUser authUser) {
        this.view = view;
        this.authUser = authUser;
    }

    @Override
    public void onClick(View v) {
        // The user's id and avatar address go in as extra_user_id and extra_avatar_url, the same
        // keys AvatarWidgetFragment reads from its arguments.
        v.getContext().startActivity(new Intent(v.getContext(), JifenAvatarWidgetActivity.class)
                .putExtra("extra_user_id", authUser.getCallalinId())
                .putExtra("extra_avatar_url", authUser.getAvatar()));
    }
}
