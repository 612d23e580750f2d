/*
 * Adapts a Runnable to a dialog button listener. It runs the action on every click, whatever the
 * dialog or button, and ignores a null action.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {
    final Runnable action;

    RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
    }
}
