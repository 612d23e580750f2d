package app.core.android.ui.util;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;

/**
 * The framework's UiUtils with the toast and string helpers the comment library uses.
 */
public class UiUtils extends cn.callalin.android.core.utils.UiUtils {

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void showToastMessage(String message) {
        ToastUtils.showToast(message);
    }

    public static String getString(int resId, Object... args) {
        return CallalinConfig.getContext().getString(resId, args);
    }
}
