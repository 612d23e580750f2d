/*
 * Small view helpers: a findViewById that tolerates a null view, and a soft-keyboard opener.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {
    public static <T extends View> T findView(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the keyboard attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service nothing is shown.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
