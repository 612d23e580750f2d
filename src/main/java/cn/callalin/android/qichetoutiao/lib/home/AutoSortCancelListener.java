package cn.callalin.android.qichetoutiao.lib.home;

import android.app.Dialog;
import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

/**
 * "No" of the auto-sort dialog: the order stays as the user left it.
 */
class AutoSortCancelListener implements View.OnClickListener {
    final AutoSortDialogTask outer;
    final Dialog dialog;

    AutoSortCancelListener(AutoSortDialogTask task, Dialog dialog) {
        this.outer = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventUtil.onEvent("头条-总数据-自动排序弹窗-点击不用-总次数");
        dialog.dismiss();
    }
}
