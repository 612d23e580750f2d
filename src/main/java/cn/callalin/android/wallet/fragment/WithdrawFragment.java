/*
 * Withdrawal screen where the user enters an amount, sees a fee summary and confirms, or opens
 * account management. The amount field carries a format validator, a balance validator and an
 * AmountTextWatcher that posts a delayed FeeCalcRunnable; calculateFee then sends a FeeCallback
 * request. Validators and fee results share errorMessageView, so whichever writes last sets its
 * text. Confirming requires a valid amount and a stored fund account and name, then passes the
 * amount to the host as WITHDRAW_CONFIRMED.
 */
package cn.callalin.android.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import support.ui.framework.core.base.fragment.BaseFragment;
import cn.callalin.android.core.utils.NumberUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.activity.WithdrawAccountManageActivity;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.util.ButtonStyler;
import cn.callalin.android.wallet.util.WalletLogHelper;
import cn.callalin.android.wallet.view.WalletEditText;

/**
 * 提现界面
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener {

    private FragmentInteractionListener mListener;

    /**
     * Snapshot of the wallet info taken in initViews; AmountBalanceValidator checks against its
     * balance, so the limit is the balance as of that moment.
     */
    WalletInfo walletInfo;

    WalletEditText amountView;

    TextView errorMessageView;
    TextView tipsView;
    View confirmButton;

    private View setAccountButton;
    private TextView accountTextView;

    /**
     * Kept in a single field so that AmountTextWatcher can cancel and re-post the same instance.
     */
    Runnable feeRunnable = new FeeCalcRunnable(this);

    public WithdrawFragment() {
        // Required empty public constructor
    }


    private void showAccountText(String account) {
        // An empty account shows a prompt to set one up instead of a blank line.
        if (StringUtils.isEmpty(account)) {
            accountTextView.setText("点击设置您的提现账户信息");
        } else {
            accountTextView.setText(account);
        }
    }

    private void loadTips() {
        RequestExecutor.execute(new TipsCallback(this));
    }

    /**
     * Called from FeeCalcRunnable. Amounts that parse to zero or less are skipped; otherwise a
     * placeholder message stays visible until FeeCallback replaces it.
     */
    final void calculateFee() {
        float amount = NumberUtils.parseFloat(amountView.getText().toString());
        if (amount <= 0) {
            return;
        }
        errorMessageView.setText("正在计算提现费率...");
        RequestExecutor.execute(new FeeCallback(this, amount));
    }

    private void openAccountManage() {
        WalletLogHelper.logEvent(WalletLogHelper.Event.WITHDRAW_CLICK_SETTING_ACCOUNT);
        // Request code 5 is matched in onActivityResult to read back the chosen account.
        WithdrawAccountManageActivity.start(WithdrawFragment.this, 5);
    }

    private void confirmWithdraw() {
        WalletLogHelper.logEvent(WalletLogHelper.Event.WITHDRAW_CLICK_CONFIRM);
        if (!amountView.checkValid()) {
            return;
        }
        // Checks the wallet info held by WalletManager at confirm time, not the walletInfo field;
        // a null account or name blocks the withdrawal.
        if (WalletManager.getWalletInfo().getFundAccount() == null ||
                WalletManager.getWalletInfo().getFundName() == null) {
            ToastUtils.showToast("请先设置您的提现账户信息");
            return;
        }

        float amount = NumberUtils.parseFloat(amountView.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putFloat("AMOUNT", amount);
        mListener.onInteraction(Event.WITHDRAW_CONFIRMED, bundle);
    }

    /**
     * this is a static factory method which creates a fragment instance.
     *
     * @return a fragment instance.
     */
    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wallet__fragment_withdraw;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the account text unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 5) {
            // Reads the extra "withdraw_account", the same key WithdrawAccountFragment uses for
            // its confirmed account.
            String account = data.getStringExtra("withdraw_account");
            showAccountText(account);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
            confirmWithdraw();
        } else if (v == setAccountButton) {
            openAccountManage();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        confirmButton = findViewById(R.id.wallet__confirm);
        setAccountButton = findViewById(R.id.wallet__set_withdraw_account);
        accountTextView = (TextView) findViewById(R.id.wallet__withdraw_account);
        errorMessageView = (TextView) findViewById(R.id.wallet__error_message);
        amountView = (WalletEditText) findViewById(R.id.wallet__amount);
        tipsView = (TextView) findViewById(R.id.wallet__tips);
        ButtonStyler.applyStyle(confirmButton);

        walletInfo = WalletManager.getWalletInfo();
        // The hint shows the same balance that AmountBalanceValidator checks the amount against.
        amountView.setHint("账户现有余额 " + walletInfo.getAccount());

        showAccountText(walletInfo.getFundAccount());

        // The format validator is added before the balance validator; for example, ".5" fails the
        // format check, and 150 against a balance of 100 fails the balance check.
        amountView.addValidator(new AmountFormatValidator(this, "输入金额有误"));
        // 用户输入的金额不能超过其金额
        amountView.addValidator(new AmountBalanceValidator(this, "提现金额不能超过余额"));

        amountView.addTextChangedListener(new AmountTextWatcher(this));

        confirmButton.setOnClickListener(this);
        setAccountButton.setOnClickListener(this);

        // Tips load once per view creation, and TipsCallback fills tipsView only when the request
        // succeeds with lines.
        loadTips();
    }

    @Override
    public String getStatName() {
        return "余额提现";
    }
}
