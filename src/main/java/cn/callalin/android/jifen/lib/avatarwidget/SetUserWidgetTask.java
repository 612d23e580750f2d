/*
 * Wears the given pendant and reports onSetWidgetSuccess or onSetWidgetFailed through
 * LoadAvatarWidgetsTask.postResult. Unlike the other tasks, it does not call postError: any
 * exception, from the server or the network, ends in the same fixed failure toast.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.jifen.lib.api.JifenSetUserAvatarWidgetApi;

class SetUserWidgetTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenSetUserAvatarWidgetApi api;
    final String widgetId;

    SetUserWidgetTask(AvatarWidgetPresenter presenter, JifenSetUserAvatarWidgetApi api, String widgetId) {
        this.presenter = presenter;
        this.api = api;
        this.widgetId = widgetId;
    }

    @Override
    public void run() {
        try {
            api.setUserWidget(widgetId);
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onSetWidgetSuccess());
        } catch (Exception e) {
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onSetWidgetFailed());
        }
    }
}
