/*
 * Callbacks that the avatar widget screen implements for the presenter and its tasks: loading
 * state, error text, the loaded section list, and results for selecting, buying, setting and
 * deleting a widget.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

public interface AvatarWidgetView {

    void showErrorMessage(String msg);

    void showLoading();

    void hideLoading();

    void showWidgetList(List<AvatarWidgetSectionInfo> sectionInfoList);

    void onWidgetSelected(AvatarWidgetInfo selectedWidget);

    void onBuySuccess();

    void onBuyFailed();

    void onSetWidgetSuccess();

    void onSetWidgetFailed();

    void onDeleteSuccess();

}
