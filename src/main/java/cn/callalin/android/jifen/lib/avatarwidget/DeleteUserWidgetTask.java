/*
 * Takes off the worn pendant and reports either onDeleteSuccess or, on any exception, an error
 * message; both outcomes are posted through LoadAvatarWidgetsTask, so loading is hidden first.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.jifen.lib.api.JifenDeleteUserAvatarWidgetApi;

class DeleteUserWidgetTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenDeleteUserAvatarWidgetApi api;

    DeleteUserWidgetTask(AvatarWidgetPresenter presenter, JifenDeleteUserAvatarWidgetApi api) {
        this.presenter = presenter;
        this.api = api;
    }

    @Override
    public void run() {
        try {
            api.deleteUserWidget();
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onDeleteSuccess());
        } catch (Exception e) {
            LoadAvatarWidgetsTask.postError(presenter, e);
        }
    }
}
