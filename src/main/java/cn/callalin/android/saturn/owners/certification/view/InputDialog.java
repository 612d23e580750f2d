/*
 * Builds and shows an AlertDialog holding a single-line EditText prefilled with the given text,
 * and returns the dialog already on screen. Only the positive button calls the listener, with the
 * typed text trimmed. The negative button just dismisses the dialog, so a cancel never reaches the
 * listener.
 */
package cn.callalin.android.saturn.owners.certification.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Asks for one line of text (a plate number), prefilled; hands back what was typed.
 */
public class InputDialog {
    public interface OnResultListener {
        void onResult(String content);
    }

    public static AlertDialog show(Context context, String title, String content, final OnResultListener listener) {
        final EditText input = new EditText(context);
        input.setSingleLine();
        input.setText(content);
        return new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton("确定", (dialog, which) -> listener.onResult(input.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }
}
