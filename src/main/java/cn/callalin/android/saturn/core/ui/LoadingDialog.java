package cn.callalin.android.saturn.core.ui;

import android.content.Context;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * A loading text over the screen; a failure is shown in it for a moment before it closes.
 */
public class LoadingDialog extends account.ui.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    /** Shows no dimmed backdrop behind the loading text. */
    public void setBackgroundTransparent() {
        if (getWindow() != null) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void showLoading(String text) {
        showMessage(text);
    }

    public void showFailure(String text) {
        showMessage(text);
        ToastUtils.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, 1500);
    }
}
