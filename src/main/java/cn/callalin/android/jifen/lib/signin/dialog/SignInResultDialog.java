/*
 * Reports a late sign-in or a received bonus in a one-button alert; redo chooses which text is
 * shown.
 */
package cn.callalin.android.jifen.lib.signin.dialog;

import android.app.AlertDialog;
import android.content.Context;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

/**
 * The result of a late sign-in (redo) or of receiving a bonus.
 */
public class SignInResultDialog extends AlertDialog {

    public SignInResultDialog(Context context, SignInData signInData, boolean redo) {
        super(context);
        // With redo true, serialDays, say 5, is formatted into the redo text. Otherwise the score,
        // say 20, fills the bonus text.
        setMessage(redo ? context.getString(R.string.jifen__redo_sign_in_result, signInData.getSerialDays())
                : context.getString(R.string.jifen__receive_bonus_result, signInData.getScore()));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
