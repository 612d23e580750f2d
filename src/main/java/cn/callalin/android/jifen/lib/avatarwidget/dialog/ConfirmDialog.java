/*
 * Builds a dialog with no title from one layout that holds a message, a confirm button, a close
 * button and a publish checkbox. The texts come in through the constructor, and the confirm action
 * is attached afterwards.
 */
package cn.callalin.android.jifen.lib.avatarwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;

/**
 * A message with one confirming button; the close button dismisses it.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, String confirmText) {
        super(context);
        // Must come before setContentView, because Android requires a window feature to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jifen__avatar_widget_dialog);
        ((TextView) findViewById(R.id.pop_msg)).setText(message);
        ((TextView) findViewById(R.id.confirm)).setText(confirmText);
        findViewById(R.id.pop_close).setOnClickListener(v -> dismiss());
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Only the close button dismisses by itself; a confirm listener that wants the dialog
        // closed has to dismiss it.
        findViewById(R.id.confirm).setOnClickListener(listener);
    }

    public CheckBox getCheckBox() {
        return findViewById(R.id.jifen_widget_publish);
    }
}
