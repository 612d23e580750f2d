/*
 * Runs the callback's request and posts its outcome through ToastUtils.post: a SuccessRunnable
 * with the result, an ApiErrorRunnable for an ApiException, or an ExceptionRunnable for any other
 * Exception.
 */
package cn.callalin.android.wallet.request;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.utils.ToastUtils;

final class RequestRunnable implements Runnable {
    final ApiCallback callback;

    RequestRunnable(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Object object = callback.request();
            ToastUtils.post(new SuccessRunnable(this, object));
        } catch (ApiException e) {
            ToastUtils.post(new ApiErrorRunnable(this, e));
        } catch (Exception e) {
            ToastUtils.post(new ExceptionRunnable(this, e));
        } finally {
            // The finally block posts this after the outcome runnable in every case, even if a
            // non-Exception error escapes.
            ToastUtils.post(new FinishRunnable(this));
        }
    }
}
