/*
 * Verifies a typed transaction password on the server and routes the outcome. Success hands the
 * password to the host listener as a PASSWORD_VERIFIED event. Errors may open a retry dialog or
 * broadcast a frozen-account action, and exceptions clear the entry. onFinish hides the host
 * activity's loading indicator.
 */
package cn.callalin.android.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.activity.WalletBaseActivity;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

class PasswordVerifyCallback extends ApiCallback<Void> {

    final PasswordFragment passwordFragment;
    final String password;

    PasswordVerifyCallback(PasswordFragment passwordFragment, String password) {
        this.passwordFragment = passwordFragment;
        this.password = password;
    }

    @Override
    public void onError(int errorCode, String errorMessage, ApiResponse rawResponse) {
        super.onError(errorCode, errorMessage, rawResponse);
        // The fragment may be detached by the time the response arrives; without an activity there
        // is no context for building the dialog.
        if (passwordFragment.getActivity() == null) {
            return;
        }
        // Code 6000 offers two choices, recover the password or retype it, with the server message
        // as the title; code 6001 is broadcast app-wide; other codes get only the base handling.
        if (errorCode == 6000) {
            new AlertDialog.Builder(passwordFragment.getActivity()).setTitle(rawResponse.getMessage())
                    .setPositiveButton(R.string.wallet__find_transaction_password, new FindPasswordClickListener(this))
                    .setNegativeButton(R.string.wallet__retype, new ClearPasswordClickListener(this))
                    .create()
                    .show();
        } else if (errorCode == 6001) {
            Intent intent = new Intent("cn.callalin.android.wallet.action.ACCOUNT_FROZEN");
            CallalinConfig.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onSuccess(Void result) {
        Bundle bundle = new Bundle();
        // The verified password is passed under the key "PASSWORD", so the host must read it back
        // with that exact key.
        bundle.putString("PASSWORD", password);
        passwordFragment.mListener.onInteraction(Event.PASSWORD_VERIFIED, bundle);
    }

    @Override
    public void onFinish() {
        if (passwordFragment.getActivity() == null) {
            return;
        }
        // Only WalletBaseActivity hosts have hideLoading; other hosts are left untouched.
        if (passwordFragment.getActivity() instanceof WalletBaseActivity) {
            ((WalletBaseActivity) passwordFragment.getActivity()).hideLoading();
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        // After the base handling, the entered digits are cleared so the user can enter the
        // password again.
        passwordFragment.passwordView.clearPassword();
    }

    @Override
    public Void request() throws Exception {
        new WalletApi().verifyPassword(password);
        // The callback's result type is Void, so anything returned by verifyPassword is discarded.
        return null;
    }

}
