/*
 * Shows a permission guide as an AlertDialog and reports once, on close, whether its button was
 * pressed. show() keeps the model and callback in fields, not in arguments, so a dialog rebuilt
 * after the activity is recreated has neither and dismisses itself at once. The button's click
 * only sets buttonPressed. onDismiss, which runs after the dialog closes, reads that flag and
 * calls the callback.
 */
package cn.callalin.android.core.runtimepermission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.callalin.android.core.permission.model.PermissionGuideModel;
import cn.callalin.android.core.permission.mvp.PermissionItemModel;
import cn.callalin.android.core.runtimepermission.callback.PermissionGuideCallback;

/**
 * Explains which permissions are needed and why. Closing it, by its button or otherwise, tells
 * the callback, which decides what follows (such as opening the system settings).
 */
public class PermissionGuideDialog extends DialogFragment {
    private static final String TAG = "core__permission_guide";

    private PermissionGuideModel model;
    private PermissionGuideCallback callback;
    private boolean buttonPressed;

    public static void show(FragmentManager fragmentManager, PermissionGuideModel model, PermissionGuideCallback callback) {
        PermissionGuideDialog dialog = new PermissionGuideDialog();
        dialog.model = model;
        dialog.callback = callback;
        // Cancelability follows the model. When the dialog is cancelable, back or an outside tap
        // closes it and the callback gets false.
        dialog.setCancelable(model.isCancelable());
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (model == null) {
            // Rebuilt after the activity was recreated: nothing left to show.
            dismissAllowingStateLoss();
            return new Dialog(requireContext());
        }
        // A null description starts the message empty. Each item then adds a blank line, its name,
        // and its description on the next line. For example, description D and one item N with
        // text X give "D\n\nN\nX".
        StringBuilder message = new StringBuilder(model.getDescription() == null ? "" : model.getDescription());
        if (model.getItems() != null) {
            for (PermissionItemModel item : model.getItems()) {
                message.append("\n\n").append(item.getName()).append('\n').append(item.getDescription());
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(model.getTitle())
                .setMessage(message)
                .setPositiveButton(model.getButtonText(), (d, which) -> buttonPressed = true)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            // The callback is cleared before it runs, so a second dismiss cannot report again.
            PermissionGuideCallback closed = callback;
            callback = null;
            closed.onGuideClosed(buttonPressed);
        }
    }
}
