/*
 * Rejects amounts that start with a dot or parse below 0.01, and reports the problem through the
 * WithdrawFragment's shared message view.
 */
package cn.callalin.android.wallet.fragment;

import android.widget.EditText;

import form.validator.base.FieldValidator;
import cn.callalin.android.core.utils.NumberUtils;

class AmountFormatValidator extends FieldValidator {

    final WithdrawFragment withdrawFragment;

    AmountFormatValidator(WithdrawFragment withdrawFragment, String errorMessage) {
        super(errorMessage);
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public boolean validate(EditText editText) {
        float amount = NumberUtils.parseFloat(editText.getText().toString());
        // ".5" fails because of its leading dot, even though it parses to 0.5; "0.005" fails the
        // minimum; "0.02" passes both checks.
        if ((editText.getText().toString() != null && editText.getText().toString().startsWith(".")) || amount < 0.01) {
            withdrawFragment.errorMessageView.setText(getErrorMessage());
            return false;
        }
        return true;
    }

}
