/*
 * Builds the AlertDialog once in the constructor, so show() can be called again for the same
 * dialog; the button has no listener and only closes it.
 */
package cn.callalin.android.saturn.core.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message with one button that closes it.
 */
public class MessageDialog {
    private final AlertDialog dialog;

    public MessageDialog(Activity activity, String title, String message, String button) {
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).create();
    }

    public void show() {
        dialog.show();
    }
}
