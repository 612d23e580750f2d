package cn.callalin.android.saturn.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.callalin.android.core.utils.ToastUtils;

public class DialogUtils {

    /**
     * Shown on the main thread from any thread; null when there is no activity to show it on.
     */
    public static ProgressDialog showProgressDialog(final Activity activity, final String message) {
        if (ActivityHelper.isActivityDestroyed(activity)) {
            return null;
        }
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        ToastUtils.post(dialog::show);
        return dialog;
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        if (ActivityHelper.isActivityDestroyed(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", ok).setNegativeButton("取消", cancel).create().show();
    }
}
