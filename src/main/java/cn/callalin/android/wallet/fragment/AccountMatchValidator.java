/*
 * Validates the retyped withdrawal account by requiring it to match the account field of the
 * owning WithdrawAccountFragment, and logs an analytics event on a mismatch.
 */
package cn.callalin.android.wallet.fragment;

import android.widget.EditText;

import form.validator.base.FieldValidator;
import cn.callalin.android.wallet.util.WalletLogHelper;

class AccountMatchValidator extends FieldValidator {

    final WithdrawAccountFragment fragment;

    AccountMatchValidator(WithdrawAccountFragment fragment, String errorMessage) {
        super(errorMessage);
        this.fragment = fragment;
    }

    @Override
    public boolean validate(EditText editText) {
        boolean ret = fragment.accountView.getText().toString().equals(fragment.accountRetypeView.getText().toString());
        if (!ret) {
            WalletLogHelper.logEvent(WalletLogHelper.Event.WITHDRAW_ACCOUNT_ERROR_ACCOUNT);
        }
        return ret;
    }

}
