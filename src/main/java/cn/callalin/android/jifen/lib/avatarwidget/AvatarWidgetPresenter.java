/*
 * Turns avatar widget actions into background tasks. Each action shows the view's loading state,
 * builds the API objects it needs and hands a task to CallalinConfig.execute; every action except
 * delete first returns on a null id. Each task is given this presenter. The static helpers work on
 * section data. indexOfSelected and markSelected find or set the selected widget in a list.
 * computeFlatPosition turns a group index into the adapter position of that group's selected item,
 * matching the adapter's layout of one title row per section.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.api.JifenBuyAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenDeleteUserAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenGetAllAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenGetBoughtAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenGetUserAvatarWidgetApi;
import cn.callalin.android.jifen.lib.api.JifenSetUserAvatarWidgetApi;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

public class AvatarWidgetPresenter {

    /**
     * The view that every action reports to. It is set once in the constructor.
     */
    AvatarWidgetView view;

    public AvatarWidgetPresenter(AvatarWidgetView view) {
        this.view = view;
    }

    public void loadAvatarWidgets(final String userID) {
        // A null user id returns before showLoading, so no loading state appears and no task runs.
        if (userID == null) {
            return;
        }
        view.showLoading();
        final JifenGetBoughtAvatarWidgetApi getBoughtAvatarWidgetApi = new JifenGetBoughtAvatarWidgetApi();
        final JifenGetAllAvatarWidgetApi getAllAvatarWidgetApi = new JifenGetAllAvatarWidgetApi();
        // Both API objects go to a single task together with the user id.
        CallalinConfig.execute(new LoadAvatarWidgetsTask(this, getBoughtAvatarWidgetApi, userID, getAllAvatarWidgetApi));

    }


    /**
     * Uses the same two APIs as loadAvatarWidgets and also passes the chosen widget and its group
     * index to the task.
     */
    public void selectAvatarWidget(final String userID, final AvatarWidgetInfo selectedWidget, final int selectedGroupIndex) {
        if (userID == null) {
            return;
        }

        view.showLoading();

        final JifenGetBoughtAvatarWidgetApi getBoughtAvatarWidgetApi = new JifenGetBoughtAvatarWidgetApi();
        final JifenGetAllAvatarWidgetApi getAllAvatarWidgetApi = new JifenGetAllAvatarWidgetApi();

        CallalinConfig.execute(new SelectAvatarWidgetTask(this, getBoughtAvatarWidgetApi, userID,
                getAllAvatarWidgetApi, selectedGroupIndex, selectedWidget));
    }

    public void setUserAvatarWidget(final String widgetID) {
        if (widgetID == null) {
            return;
        }
        view.showLoading();

        final JifenSetUserAvatarWidgetApi setUserAvatarWidgetApi = new JifenSetUserAvatarWidgetApi();
        CallalinConfig.execute(new SetUserWidgetTask(this, setUserAvatarWidgetApi, widgetID));
    }

    public void buyAvatarWidget(final String widgetID) {
        if (widgetID == null) {
            return;
        }
        view.showLoading();
        final JifenBuyAvatarWidgetApi jifenBuyAvatarWidgetApi = new JifenBuyAvatarWidgetApi();
        CallalinConfig.execute(new BuyWidgetTask(this, jifenBuyAvatarWidgetApi, widgetID));
    }

    public void getUserAvatarWidget(final String userID) {
        if (userID == null) {
            return;
        }

        view.showLoading();
        final JifenGetUserAvatarWidgetApi getUserAvatarWidgetApi = new JifenGetUserAvatarWidgetApi();
        CallalinConfig.execute(new GetUserWidgetTask(this, getUserAvatarWidgetApi, userID));
    }

    /**
     * Unlike the other actions, this one takes no id and has no null check.
     */
    public void deleteUserAvatarWidget() {
        view.showLoading();
        final JifenDeleteUserAvatarWidgetApi deleteUserWidgetApi = new JifenDeleteUserAvatarWidgetApi();
        CallalinConfig.execute(new DeleteUserWidgetTask(this, deleteUserWidgetApi));
    }

    // Returns the list size when no widget is selected.
    public static int indexOfSelected(final List<AvatarWidgetInfo> widgetInfoList) {
        // A linear scan that returns the first selected index. For example, flags [false, true,
        // true] give 1, and [false, false] give 2, which is the list size. A null list throws
        // NullPointerException.
        int index = 0;
        for (AvatarWidgetInfo widgetInfo : widgetInfoList) {
            if (widgetInfo.isSelected()) {
                return index;
            }
            index++;
        }

        return index;
    }

    public static void markSelected(final List<AvatarWidgetInfo> widgetInfoList, final AvatarWidgetInfo selectedWidget) {
        // A null selection leaves the list unchanged. Ids are compared ignoring case, and every
        // matching widget is marked, not only the first. Flags already set on other widgets are
        // not cleared.
        if (selectedWidget == null) {
            return;
        }
        for (AvatarWidgetInfo widgetInfo : widgetInfoList) {
            final String widgetID = widgetInfo.getWidgetId();
            if (widgetID != null && widgetID.equalsIgnoreCase(selectedWidget.getWidgetId())) {
                widgetInfo.setSelected(true);
            }
        }
    }

    // Adapter position of the selected widget, counting one title row per group.
    public static int computeFlatPosition(List<AvatarWidgetSectionInfo> sections, int selectedGroupPosition) {
        // Each group up to and including the selected one adds 1 for its title, and each earlier
        // group also adds its widget count. Example: groups of 3 and 4 widgets, group 1 selected,
        // its third widget selected. Group 0 gives 1+3=4, group 1 adds 1 for 5, then
        // indexOfSelected adds 2 for 7. Position 7 matches the layout: title 0, items 1-3, title
        // 4, items 5-8. A negative group index skips the loop and returns 0.
        int flatPos = 0;
        AvatarWidgetSectionInfo avatarWidgetSectionInfo = null;
        for (int i = 0; i <= selectedGroupPosition; i++) {
            avatarWidgetSectionInfo = sections.get(i);
            // A null section still counts its title row but adds no widgets.
            if (i < selectedGroupPosition && avatarWidgetSectionInfo != null) {
                final int childCount = avatarWidgetSectionInfo.getAvatarWidgetList().size();
                if (childCount > 0) {
                    flatPos += childCount;
                }
            }
            flatPos += 1;
        }
        if (avatarWidgetSectionInfo != null) {
            // When no widget in the group is selected, this adds the group's full size.
            flatPos += indexOfSelected(avatarWidgetSectionInfo.getAvatarWidgetList());
        }
        return flatPos;
    }


}
