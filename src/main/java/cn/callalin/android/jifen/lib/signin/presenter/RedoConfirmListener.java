/*
 * Runs on confirm of the redo dialog: it compares the user's score with the price fixed when the
 * dialog opened, then either shows a shortage toast or asks the presenter to redo that day.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.content.DialogInterface;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;

class RedoConfirmListener implements DialogInterface.OnClickListener {

    final long requiredScore;
    final RedoClickListener redoClickListener;

    RedoConfirmListener(RedoClickListener redoClickListener, long requiredScore) {
        this.redoClickListener = redoClickListener;
        this.requiredScore = requiredScore;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a price of 20, a score of 19 is refused and exactly 20 proceeds.
        if (redoClickListener.presenter.signInInfo.userScore < requiredScore) {
            ToastUtils.showToast(StringUtils.getString(R.string.jifen__redo_sign_in_insufficient));
        } else {
            redoClickListener.presenter.redoSignIn(redoClickListener.signInData.getDate());
        }
    }
}
