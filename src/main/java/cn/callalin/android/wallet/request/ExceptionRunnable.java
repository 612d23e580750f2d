/*
 * When run, hands an exception that was not an ApiException to the callback's onException.
 */
package cn.callalin.android.wallet.request;

class ExceptionRunnable implements Runnable {
    final RequestRunnable requestRunnable;
    final Exception exception;

    ExceptionRunnable(RequestRunnable requestRunnable, Exception exception) {
        this.requestRunnable = requestRunnable;
        this.exception = exception;
    }

    @Override
    public void run() {
        requestRunnable.callback.onException(exception);
    }
}
