package cn.callalin.android.saturn.core.user.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogFactory {
    public static AlertDialog.Builder createBuilder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }
}
