/*
 * Confirmation dialog for a late sign-in, with costScore shown in its message. It starts with only
 * a cancel button, which just dismisses it.
 */
package cn.callalin.android.jifen.lib.signin.dialog;

import android.app.AlertDialog;
import android.content.Context;

import cn.callalin.android.jifen.lib.R;

/**
 * Asks before a late sign-in, which costs costScore coins.
 */
public class RedoSignInDialog extends AlertDialog {

    public RedoSignInDialog(Context context, long costScore) {
        super(context);
        setMessage(context.getString(R.string.jifen__redo_sign_in_cost, costScore));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /**
     * Adds the confirm button; without this call the dialog offers no way to go on.
     */
    public void setOnConfirmListener(OnClickListener listener) {
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.jifen__redo_sign_in), listener);
    }
}
