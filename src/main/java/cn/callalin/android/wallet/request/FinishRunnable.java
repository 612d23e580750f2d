/*
 * When run, calls the callback's onFinish after the outcome.
 */
package cn.callalin.android.wallet.request;

class FinishRunnable implements Runnable {
    final RequestRunnable requestRunnable;

    FinishRunnable(RequestRunnable requestRunnable) {
        this.requestRunnable = requestRunnable;
    }

    @Override
    public void run() {
        requestRunnable.callback.onFinish();
    }
}
