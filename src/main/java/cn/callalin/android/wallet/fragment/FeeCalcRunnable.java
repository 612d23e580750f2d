/*
 * Delayed task posted by the amount watcher; running it starts WithdrawFragment's fee calculation
 * for the amount currently entered.
 */
package cn.callalin.android.wallet.fragment;

class FeeCalcRunnable implements Runnable {
    final WithdrawFragment withdrawFragment;

    FeeCalcRunnable(WithdrawFragment withdrawFragment) {
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public void run() {
        withdrawFragment.calculateFee();
    }
}
