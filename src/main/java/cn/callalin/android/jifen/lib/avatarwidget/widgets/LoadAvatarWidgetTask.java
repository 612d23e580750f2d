/*
 * Looks up the pendant the given user wears and updates JifenAvatarWidgetView through
 * ToastUtils.post: it sets the view's info field, shows the user's avatar, then sets the pendant
 * image. On any exception the failure is logged under the jifen tag and the view is updated as for
 * a null pendant, so the avatar still appears.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.api.JifenGetUserAvatarWidgetApi;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

/**
 * Shows the user's avatar wearing their pendant.
 */
class LoadAvatarWidgetTask implements Runnable {
    final JifenAvatarWidgetView view;
    final AuthUser authUser;

    LoadAvatarWidgetTask(JifenAvatarWidgetView view, AuthUser authUser) {
        this.view = view;
        this.authUser = authUser;
    }

    @Override
    public void run() {
        try {
            final AvatarWidgetInfo widget = new JifenGetUserAvatarWidgetApi().getUserWidget(authUser.getCallalinId());
            ToastUtils.post(() -> {
                view.info = widget;
                view.showUserAvatar();
                view.setWidgetImage(widget == null ? null : widget.getIconUrl());
            });
        } catch (Exception e) {
            LogUtils.w("jifen", e);
            ToastUtils.post(() -> {
                view.info = null;
                view.showUserAvatar();
                view.setWidgetImage(null);
            });
        }
    }
}
