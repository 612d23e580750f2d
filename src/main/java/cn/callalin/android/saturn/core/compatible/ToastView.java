package cn.callalin.android.saturn.core.compatible;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Passes the text straight to ToastUtils.showToast and adds nothing else.
 */
public class ToastView {
    public static void showToast(String text) {
        ToastUtils.showToast(text);
    }
}
