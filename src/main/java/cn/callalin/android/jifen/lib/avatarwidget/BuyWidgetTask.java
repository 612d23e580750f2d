/*
 * Buys one pendant and turns the outcome into a single view callback, routed through
 * LoadAvatarWidgetsTask so that loading is hidden first. Success goes to onBuySuccess, an
 * ApiException with error code 1001 goes to onBuyFailed, and any other exception goes to
 * postError.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.jifen.lib.api.JifenBuyAvatarWidgetApi;

/**
 * Buys a pendant for coins; the server's code 1001 means too few coins.
 */
class BuyWidgetTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenBuyAvatarWidgetApi api;
    final String widgetId;

    BuyWidgetTask(AvatarWidgetPresenter presenter, JifenBuyAvatarWidgetApi api, String widgetId) {
        this.presenter = presenter;
        this.api = api;
        this.widgetId = widgetId;
    }

    @Override
    public void run() {
        try {
            api.buyWidget(widgetId);
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onBuySuccess());
        } catch (ApiException e) {
            // Only this code gets its own dialog; any other ApiException shows its server message
            // as a toast.
            if (e.getErrorCode() == 1001) {
                LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.onBuyFailed());
            } else {
                LoadAvatarWidgetsTask.postError(presenter, e);
            }
        } catch (Exception e) {
            LoadAvatarWidgetsTask.postError(presenter, e);
        }
    }
}
