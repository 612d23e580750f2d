/*
 * When run, unpacks the ApiException's code, message and response into the callback's onError.
 */
package cn.callalin.android.wallet.request;

import cn.callalin.android.core.api.exception.ApiException;

class ApiErrorRunnable implements Runnable {
    final RequestRunnable requestRunnable;
    final ApiException exception;

    ApiErrorRunnable(RequestRunnable requestRunnable, ApiException exception) {
        this.requestRunnable = requestRunnable;
        this.exception = exception;
    }

    @Override
    public void run() {
        requestRunnable.callback.onError(exception.getErrorCode(), exception.getMessage(), exception.getApiResponse());
    }
}
