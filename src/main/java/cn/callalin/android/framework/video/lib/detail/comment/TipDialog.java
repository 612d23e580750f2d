/*
 * Wraps an AlertDialog that the constructor builds once, with the message, a positive button
 * routed to this object's onClick and a negative button with no listener; show and dismiss pass
 * straight to it.
 */
package cn.callalin.android.framework.video.lib.detail.comment;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A tip with one confirming button; the callback hears the confirmation.
 */
public class TipDialog implements DialogInterface.OnClickListener {

    public interface Callback {
        void onLoginSuccess();
    }

    private final AlertDialog dialog;
    private final Callback callback;

    public TipDialog(Context context, String message, String button, Callback callback) {
        this.callback = callback;
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, this)
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Only the positive button reaches this, because the negative button has no listener;
        // AlertDialog closes itself after a button press, so the callback need not dismiss.
        callback.onLoginSuccess();
    }
}
