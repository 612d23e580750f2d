/*
 * Base callback for wallet requests: request() does the work, and RequestRunnable routes its
 * result to onSuccess, onError or onException and then onFinish. The default error handlers log
 * and toast only when showToast is true.
 */
package cn.callalin.android.wallet.request;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;

public abstract class ApiCallback<T> {

    /**
     * The no-argument constructor keeps this true, so toasts are on unless a subclass passes
     * false.
     */
    private boolean showToast = true;

    public ApiCallback() {
        this(true);
    }

    public ApiCallback(boolean showToast) {
        this.showToast = showToast;
    }

    public abstract T request() throws Exception;

    public abstract void onSuccess(T t);

    public void onError(int errorCode, String message, ApiResponse apiResponse) {
        LogUtils.d("Wallet", "请求失败 errorCode=" + errorCode + " message=" + message);
        if (showToast) {
            ToastUtils.showToast(message);
        }
    }

    public void onException(Exception e) {
        LogUtils.e("Wallet", e);
        if (showToast) {
            ToastUtils.showToast(R.string.wallet__error_network);
        }
    }

    public void onFinish() {
    }
}
