/*
 * Fetches the pendant userID wears and passes it, possibly null, to onWidgetSelected through
 * LoadAvatarWidgetsTask.postResult. On failure an error message is shown instead, and the
 * fragment's wornWidget keeps its old value.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.jifen.lib.api.JifenGetUserAvatarWidgetApi;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

class GetUserWidgetTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenGetUserAvatarWidgetApi api;
    final String userID;

    GetUserWidgetTask(AvatarWidgetPresenter presenter, JifenGetUserAvatarWidgetApi api, String userID) {
        this.presenter = presenter;
        this.api = api;
        this.userID = userID;
    }

    @Override
    public void run() {
        try {
            // Declared final so that the posted lambda can capture it.
            final AvatarWidgetInfo widget = api.getUserWidget(userID);
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onWidgetSelected(widget));
        } catch (Exception e) {
            LoadAvatarWidgetsTask.postError(presenter, e);
        }
    }
}
