/*
 * Runs on a thread started by startCountdown, posting one message per second to the dialog's
 * countdownHandler with arg1 counting 59 down to 0; the handler updates the views.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.Message;

class CountdownRunnable implements Runnable {
    final AuthenticatePhoneDialog dialog;

    CountdownRunnable(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.countdownCancelled = false;
        for (int i = 59; i >= 0; i--) {
            // showResendButton sets this flag on verification failure, so the loop stops before
            // its next message.
            if (this.dialog.countdownCancelled) {
                return;
            }
            Message msg = this.dialog.countdownHandler.obtainMessage();
            msg.arg1 = i;
            this.dialog.countdownHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
