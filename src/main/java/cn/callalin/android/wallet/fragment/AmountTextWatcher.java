/*
 * Reacts to each edit of the withdrawal amount: it toggles confirm by emptiness and debounces the
 * fee lookup so that it only runs for a valid amount.
 */
package cn.callalin.android.wallet.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import cn.callalin.android.core.utils.ToastUtils;

class AmountTextWatcher implements TextWatcher {

    final WithdrawFragment withdrawFragment;

    AmountTextWatcher(WithdrawFragment withdrawFragment) {
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            withdrawFragment.confirmButton.setEnabled(true);
        } else {
            withdrawFragment.confirmButton.setEnabled(false);
        }

        boolean amountValid = withdrawFragment.amountView.isValid(false);
        // Cancelling before re-posting means rapid typing schedules a single fee calculation 300
        // ms after the last valid edit; an invalid edit cancels any pending one.
        ToastUtils.removeCallbacks(withdrawFragment.feeRunnable);
        if (amountValid) {
            ToastUtils.postDelayed(withdrawFragment.feeRunnable, 300);
        }
    }
}
