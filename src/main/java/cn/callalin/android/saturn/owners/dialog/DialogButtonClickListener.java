/*
 * Click handler for a global dialog's button that closes the dialog and then routes to the action
 * link in the dialog's data.
 */
package cn.callalin.android.saturn.owners.dialog;

import android.app.Dialog;
import android.view.View;

import cn.callalin.android.core.router.ActivityRouter;
import cn.callalin.android.saturn.owners.dialog.model.GlobalDialogModel;

final class DialogButtonClickListener implements View.OnClickListener {

    final Dialog dialog;
    final GlobalDialogModel.DialogData dialogData;

    @Override
    public final void onClick(View v) {
        // Dismissing first means the dialog is gone before navigation opens the target.
        dialog.dismiss();

        ActivityRouter.navigate(dialogData.getActionLink());
    }

    DialogButtonClickListener(Dialog dialog, GlobalDialogModel.DialogData model){
        this.dialog = dialog;
        this.dialogData = model;
    }
}
