/*
 * When run, passes the request result to onSuccess; because RequestRunnable holds a raw
 * ApiCallback, a result of the wrong type fails only once onSuccess runs.
 */
package cn.callalin.android.wallet.request;

class SuccessRunnable implements Runnable {
    final RequestRunnable requestRunnable;
    final Object data;

    SuccessRunnable(RequestRunnable requestRunnable, Object data) {
        this.requestRunnable = requestRunnable;
        this.data = data;
    }

    @Override
    public void run() {
        // noinspection unchecked
        requestRunnable.callback.onSuccess(data);
    }
}
