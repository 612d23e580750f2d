/*
 * Form for a withdrawal account made of a name, an account and a retyped account. One shared
 * AccountTextWatcher keeps the confirm and clear buttons in step with the fields,
 * AccountMatchValidator ties the retype field to the account field, and stored wallet info
 * prefills the fields. Confirming validates the fields, requires the account to be an email
 * address or an eleven-digit number starting with 1, and hands both values to the host as
 * WITHDRAW_ACCOUNT_CONFIRMED.
 */
package cn.callalin.android.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import support.ui.framework.core.base.fragment.BaseFragment;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.util.ButtonStyler;
import cn.callalin.android.wallet.util.WalletLogHelper;
import cn.callalin.android.wallet.view.WalletEditText;

import java.util.regex.Pattern;

public class WithdrawAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; confirm() calls it, so it only works
     * while the fragment is attached.
     */
    private FragmentInteractionListener mListener;

    /**
     * Package-visible so that the watcher and validator in this package can read these fields and
     * update their buttons.
     */
    WalletEditText accountView;
    WalletEditText nameView;
    WalletEditText accountRetypeView;

    View clearAccountButton;
    View clearRetypeButton;
    View confirmButton;

    private TextWatcher textWatcher = new AccountTextWatcher(this);

    public WithdrawAccountFragment() {
        // Required empty public constructor
    }

    public static WithdrawAccountFragment newInstance() {
        WithdrawAccountFragment fragment = new WithdrawAccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wallet__fragment_manage_withdraw_account;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interaction listener; any other host fails at attach time
        // with a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            confirm();
        } else if (v == clearAccountButton) {
            // Clearing the text fires the shared watcher, which then hides this button and
            // disables confirm.
            accountView.setText(null);
        } else if (v == clearRetypeButton) {
            accountRetypeView.setText(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        nameView = (WalletEditText) view.findViewById(R.id.wallet__alipay_name);
        accountView = (WalletEditText) view.findViewById(R.id.wallet__alipay_account);
        accountRetypeView = (WalletEditText) view.findViewById(R.id.wallet__alipay_account_retype);

        clearAccountButton = view.findViewById(R.id.wallet__clear_account);
        clearRetypeButton = view.findViewById(R.id.wallet__clear_account_retype);
        confirmButton = view.findViewById(R.id.wallet__confirm);
        ButtonStyler.applyStyle(confirmButton);

        // Listeners are added before the prefill below, so setting stored values runs the watcher,
        // shows the clear buttons and enables confirm when all three fields are filled.
        nameView.addTextChangedListener(textWatcher);
        accountView.addTextChangedListener(textWatcher);
        accountRetypeView.addTextChangedListener(textWatcher);
        // Only the retype field carries the match check, and that check compares both fields
        // whenever the retype field is validated.
        accountRetypeView.addValidator(new AccountMatchValidator(this, "两次输入的账号不一致"));

        WalletInfo walletInfo = WalletManager.getWalletInfo();
        if (walletInfo != null) {
            if (!StringUtils.isEmpty(walletInfo.getFundName())) {
                nameView.setText(walletInfo.getFundName());
            }
            if (!StringUtils.isEmpty(walletInfo.getFundAccount())) {
                accountView.setText(walletInfo.getFundAccount());
                // The retype field gets the same stored account, so a saved account passes the
                // match check without being typed again.
                accountRetypeView.setText(walletInfo.getFundAccount());
            }
        }

        confirmButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        clearRetypeButton.setOnClickListener(this);
    }

    private void confirm() {
        WalletLogHelper.logEvent(WalletLogHelper.Event.WITHDRAW_ACCOUNT_MANAGE_CLICK_CONFIRM);
        // The || chain stops at the first field that fails, so later fields are not checked once
        // an earlier one is invalid.
        if (!nameView.checkValid() || !accountView.checkValid() || !accountRetypeView.checkValid()) {
            // Only a name failure is logged here; a mismatch is logged by AccountMatchValidator
            // itself.
            if (nameView.isValid(false) == false) {
                WalletLogHelper.logEvent(WalletLogHelper.Event.WITHDRAW_ACCOUNT_ERROR_NAME);
            }
            return;
        }
        // should check if input account is email address or phone number
        String account = accountView.getEditableText().toString();
        // Accepts a well-formed email address or exactly eleven digits starting with 1; for
        // example, 12345678901 passes, while 2345678901 and 1234567890a fail.
        if (!Patterns.EMAIL_ADDRESS.matcher(account).matches() &&
                !Pattern.matches("^[1]\\d{10}$", account)) {
            ToastUtils.showToast("请输入正确的支付宝账号");
            return;
        }
        String fundName = nameView.getEditableText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("withdraw_account", account);
        bundle.putString("withdraw_account_name", fundName);
        mListener.onInteraction(Event.WITHDRAW_ACCOUNT_CONFIRMED, bundle);
    }

    @Override
    public String getStatName() {
        return "提现账户管理";
    }
}
