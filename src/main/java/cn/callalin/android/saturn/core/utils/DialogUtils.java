/*
 * Dialog helpers that first check the activity is still alive and return early when it is not. The
 * progress dialog is built inside a FutureTask that runs straight away on the main thread or is
 * posted there from other threads. The caller then waits on that task until the dialog exists. The
 * confirm dialog shows OK and Cancel buttons wired to the given listeners.
 */
package cn.callalin.android.saturn.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.concurrent.FutureTask;

import cn.callalin.android.core.utils.ToastUtils;

public class DialogUtils {

    /**
     * Made and shown on the main thread from any thread (a dialog needs a looper); null when there
     * is no activity to show it on.
     */
    public static ProgressDialog showProgressDialog(final Activity activity, final String message) {
        if (ActivityHelper.isActivityDestroyed(activity)) {
            return null;
        }
        FutureTask<ProgressDialog> show = new FutureTask<>(() -> {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show();
            return dialog;
        });
        // On the main thread the task must run inline: if it were posted instead, get() would wait
        // on the very thread that has to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            ToastUtils.post(show);
        }
        try {
            // get() blocks the calling thread until the dialog has been shown. An exception while
            // building the dialog, or an interruption, returns null.
            return show.get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        if (ActivityHelper.isActivityDestroyed(activity)) {
            return;
        }
        // A null listener still leaves its button working: AlertDialog dismisses the dialog on a
        // tap.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", ok).setNegativeButton("取消", cancel).create().show();
    }
}
