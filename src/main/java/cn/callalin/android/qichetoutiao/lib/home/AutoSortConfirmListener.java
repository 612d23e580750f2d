/*
 * Confirm-button handler for the auto-sort dialog that AutoSortDialogTask shows: it logs a click
 * event, closes the dialog, sorts the task's categories through ChannelSortManager, then refreshes
 * the home fragment's tabs from that list.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.app.Dialog;
import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.sort.ChannelSortManager;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class AutoSortConfirmListener implements View.OnClickListener {
    final AutoSortDialogTask outer;
    final Dialog dialog;

    AutoSortConfirmListener(AutoSortDialogTask autoSortDialogTask, Dialog dlg) {
        this.outer = autoSortDialogTask;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        EventUtil.onEvent("头条-总数据-自动排序弹窗-点击好的-总次数");
        dialog.dismiss();

        ChannelSortManager.getInstance().applySort(outer.categories);

        if (CollectionUtils.isNotEmpty(outer.categories)) {
            outer.outer.fragment.categoryList = outer.categories;
            outer.outer.fragment.updateTabs(outer.outer.fragment.categoryList);
            // The selected category's id is looked up again in the new list, so the same channel
            // stays selected after reordering.
            outer.outer.fragment.tabView.selectTab(outer.outer.fragment.findTabIndex(outer.outer.fragment.getSelectedCategoryId()), true);
        }
    }
}
