/*
 * One watcher is shared by the three account-form fields. After any edit it rechecks every field,
 * enables confirm only when all three have text, and shows each clear button only while its own
 * field is non-empty.
 */
package cn.callalin.android.wallet.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AccountTextWatcher implements TextWatcher {

    final WithdrawAccountFragment fragment;

    AccountTextWatcher(WithdrawAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three lengths are read on every call because this single instance is registered on
        // every field and cannot tell which one changed.
        int nameLength = fragment.nameView.getEditableText().length();
        int accountLength = fragment.accountView.getEditableText().length();
        int repeatLength = fragment.accountRetypeView.getEditableText().length();
        if (nameLength > 0 && accountLength > 0 && repeatLength > 0) {
            fragment.confirmButton.setEnabled(true);
        } else {
            fragment.confirmButton.setEnabled(false);
        }
        // For example, emptying the account field hides its clear button and also disables confirm
        // in the same pass.
        if (accountLength > 0) {
            fragment.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearAccountButton.setVisibility(View.GONE);
        }
        if (repeatLength > 0) {
            fragment.clearRetypeButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearRetypeButton.setVisibility(View.GONE);
        }
    }
}
