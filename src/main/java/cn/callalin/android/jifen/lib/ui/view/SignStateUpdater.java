/*
 * Posted by SignStatusChecker, it applies a signed flag to the header: unsigned shows one label
 * and attaches a SignClickListener, signed shows the other label and removes the listener.
 */
package cn.callalin.android.jifen.lib.ui.view;

class SignStateUpdater implements Runnable {
    final SignStatusChecker checker;
    final boolean signed;

    SignStateUpdater(SignStatusChecker signStatusChecker, boolean z) {
        this.checker = signStatusChecker;
        this.signed = z;
    }

    public void run() {
        this.checker.header.setSigned(this.signed);
        if (!this.signed) {
            this.checker.header.signButton.setText("\u7acb\u5373\u7b7e\u5230");
            this.checker.header.signButton.setOnClickListener(new SignClickListener(this));
        } else {
            this.checker.header.signButton.setText("\u7b7e\u5230\u6210\u529f");
            // Clearing the listener means a click after a successful state does nothing.
            this.checker.header.signButton.setOnClickListener(null);
        }
    }
}
