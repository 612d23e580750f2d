/*
 * Reloads the pendant list through LoadAvatarWidgetsTask.loadSections and, before posting it, lets
 * AvatarWidgetPresenter.markSelected flag the given pendant within the given group. The group
 * index and the pendant are captured at construction, so a later change to the fragment's
 * selection does not affect a run already in progress. The result goes to showWidgetList, which
 * restores the selection from the fragment's own fields.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.jifen.lib.api.JifenGetAllAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenGetBoughtAvatarWidgetApi;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

/**
 * Reloads the pendants and marks the chosen one again in its group.
 */
class SelectAvatarWidgetTask implements Runnable {
    final AvatarWidgetPresenter presenter;
    final JifenGetBoughtAvatarWidgetApi boughtApi;
    final String userID;
    final JifenGetAllAvatarWidgetApi allApi;
    final int selectedGroupIndex;
    final AvatarWidgetInfo selectedWidget;

    SelectAvatarWidgetTask(AvatarWidgetPresenter presenter, JifenGetBoughtAvatarWidgetApi boughtApi, String userID,
                           JifenGetAllAvatarWidgetApi allApi, int selectedGroupIndex, AvatarWidgetInfo selectedWidget) {
        this.presenter = presenter;
        this.boughtApi = boughtApi;
        this.userID = userID;
        this.allApi = allApi;
        this.selectedGroupIndex = selectedGroupIndex;
        this.selectedWidget = selectedWidget;
    }

    @Override
    public void run() {
        try {
            final List<AvatarWidgetSectionInfo> sections = LoadAvatarWidgetsTask.loadSections(boughtApi, userID, allApi);
            // An index outside the new list, such as -1 for no choice, skips the marking, and the
            // list is posted unmarked.
            if (selectedGroupIndex >= 0 && selectedGroupIndex < sections.size()) {
                AvatarWidgetPresenter.markSelected(sections.get(selectedGroupIndex).getAvatarWidgetList(), selectedWidget);
            }
            // sections is final so that the lambda can capture it; loading is hidden before the
            // list is shown.
            LoadAvatarWidgetsTask.postResult(presenter, () -> presenter.view.showWidgetList(sections));
        } catch (Exception e) {
            LoadAvatarWidgetsTask.postError(presenter, e);
        }
    }
}
