/*
 * Rejects a withdrawal amount above the wallet balance held by the owning WithdrawFragment, and
 * writes the error into that fragment's shared message view.
 */
package cn.callalin.android.wallet.fragment;

import android.widget.EditText;

import form.validator.base.FieldValidator;
import cn.callalin.android.core.utils.NumberUtils;

class AmountBalanceValidator extends FieldValidator {

    final WithdrawFragment withdrawFragment;

    AmountBalanceValidator(WithdrawFragment withdrawFragment, String errorMessage) {
        super(errorMessage);
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public boolean validate(EditText editText) {
        float amount = NumberUtils.parseFloat(editText.getText().toString());
        // The balance comes from the walletInfo snapshot taken in initViews; for example, 150
        // against a balance of 100 fails, while 100 against 100 passes.
        if (amount > withdrawFragment.walletInfo.getAccount()) {
            withdrawFragment.errorMessageView.setText(getErrorMessage());
            return false;
        }
        return true;
    }

}
