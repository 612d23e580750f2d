/*
 * Task that fetches one global dialog's data by id and stores it on the GlobalDialogManager. It
 * then posts ShowDialogRunnable, which clears the loading flag and may show the dialog.
 */
package cn.callalin.android.saturn.owners.dialog;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.owners.dialog.api.GlobalDialogApi;
import cn.callalin.android.saturn.owners.dialog.model.GlobalDialogModel;

final class DialogDataLoader implements Runnable {

    final GlobalDialogManager owner;
    final long dialogId;
    final boolean showAfterLoad;

    @Override
    public final void run() {
        try {
            GlobalDialogModel dialogModel = new GlobalDialogApi().getDialog(dialogId);
            GlobalDialogManager.setDialogModel(owner, dialogModel);

            ToastUtils.post(new ShowDialogRunnable(this));

            // Returning here leaves the loading flag to ShowDialogRunnable; only an exception
            // falls through to clear it below.
            return;
        } catch (Exception e) {
            ErrorReporter.e("获取弹窗数据失败");
        }

        GlobalDialogManager.setLoading(owner, false);
    }

    DialogDataLoader(GlobalDialogManager owner, long dialogId, boolean showAfterLoad){
        this.owner = owner;
        this.dialogId = dialogId;
        this.showAfterLoad = showAfterLoad;
    }
}
