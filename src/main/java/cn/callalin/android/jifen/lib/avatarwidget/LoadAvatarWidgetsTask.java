/*
 * Loads the pendant list and holds the static helpers that the other tasks here use to report
 * back. loadSections fetches the bought ids first, then all sections, and sets each pendant's
 * bought flag; run posts the result to showWidgetList. postResult hides the loading view before it
 * runs the given callback, and postError turns an exception into a message sent through that same
 * path.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenGetAllAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenGetBoughtAvatarWidgetApi;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

/**
 * Loads every pendant by group, each marked whether the user has bought it.
 */
class LoadAvatarWidgetsTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenGetBoughtAvatarWidgetApi boughtApi;
    final String userID;
    final JifenGetAllAvatarWidgetApi allApi;

    LoadAvatarWidgetsTask(AvatarWidgetPresenter presenter, JifenGetBoughtAvatarWidgetApi boughtApi, String userID,
                          JifenGetAllAvatarWidgetApi allApi) {
        this.presenter = presenter;
        this.boughtApi = boughtApi;
        this.userID = userID;
        this.allApi = allApi;
    }

    static List<AvatarWidgetSectionInfo> loadSections(JifenGetBoughtAvatarWidgetApi boughtApi, String userID,
                                                     JifenGetAllAvatarWidgetApi allApi) throws Exception {
        // Both requests must succeed; an exception from either one leaves the method before
        // anything is marked.
        List<String> boughtIds = boughtApi.getBoughtWidgetIds(userID);
        List<AvatarWidgetSectionInfo> sections = allApi.getAllWidgets();
        for (AvatarWidgetSectionInfo section : sections) {
            for (AvatarWidgetInfo widget : section.getAvatarWidgetList()) {
                // Bought is decided by an exact, case-sensitive id match through List.contains;
                // for example, bought ids [a, b] mark pendant b as bought and pendant c as not.
                // Every pendant gets an explicit true or false.
                widget.setBought(boughtIds.contains(widget.getWidgetId()));
            }
        }
        return sections;
    }

    static void postResult(final AvatarWidgetPresenter presenter, final Runnable result) {
        // hideLoading runs before the result, so every outcome, errors included, ends the loading
        // state.
        ToastUtils.post(() -> {
            presenter.view.hideLoading();
            result.run();
        });
    }

    static void postError(final AvatarWidgetPresenter presenter, Exception e) {
        // An ApiException keeps the server's message; any other exception shows the no-network
        // text from resources.
        final String message = e instanceof ApiException ? e.getMessage() : CallalinConfig.getContext().getString(R.string.jifen__no_network);
        postResult(presenter, () -> presenter.view.showErrorMessage(message));
    }

    @Override
    public void run() {
        try {
            final List<AvatarWidgetSectionInfo> sections = loadSections(boughtApi, userID, allApi);
            postResult(presenter, () -> presenter.view.showWidgetList(sections));
        } catch (Exception e) {
            postError(presenter, e);
        }
    }
}
