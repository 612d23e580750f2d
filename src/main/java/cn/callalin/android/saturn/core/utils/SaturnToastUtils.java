/*
 * Shows a toast from a string resource id by passing it straight to the core ToastUtils.
 */
package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.core.utils.ToastUtils;

public class SaturnToastUtils {
    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }
}
