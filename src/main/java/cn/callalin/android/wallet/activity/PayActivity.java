/*
 * Runs a cashier screen for one order described by intent extras. After loading the wallet through
 * PayWalletInfoCallback, it either takes the wallet password, which transfer sends with
 * PayPasswordCallback, or lets a channel be picked, which onChannelSelected turns into a recharge
 * request with PayRechargeCallback. The outcome of a channel payment arrives as a local broadcast
 * from PayManager, received between onCreate and onDestroy. The static helpers take the activity
 * as an argument so that callback classes in this package can drive it.
 */
package cn.callalin.android.wallet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.pay.PayChannel;
import cn.callalin.android.pay.PayManager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.util.PasswordEncryptor;
import cn.callalin.android.wallet.view.NumberKeyboardView;
import cn.callalin.android.wallet.view.PasswordView;

import java.util.Locale;

/**
 * 收银台: pays the amount of a caller's order. A wallet with a password and enough balance pays
 * after the password; otherwise (or with use_alipay) the amount is recharged through PayManager on
 * the channel chosen. RESULT_OK once paid; leaving gives RESULT_CANCELED with exit_reason.
 */
public class PayActivity extends PaymentChannelActivity {
    /**
     * Keys for the starting intent; a missing amount reads as 0 and a missing use_alipay as false.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_CALLBACK_URL = "callback_url";
    public static final String EXTRA_USE_ALIPAY = "use_alipay";
    /**
     * Key of the result extra; its value is the ExitReason name as a string, e.g. CANCELED.
     */
    public static final String EXTRA_EXIT_REASON = "exit_reason";

    public enum ExitReason {
        NETWORK_ERROR, ACCOUNT_FROZEN, CANCELED
    }

    String userId;
    float amount;
    String orderId;
    String description;
    String source;
    String callbackUrl;
    boolean useAlipay;
    WalletInfo walletInfo;
    boolean rechargeRequired;

    View loadingView;
    View verifyingView;
    View passwordLayout;
    PasswordView passwordView;
    private TextView errorView;

    /**
     * Any action other than success or cancel, i.e. ACTION_PAY_FAILURE, shows the retry message
     * and keeps the screen open.
     */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PayManager.ACTION_PAY_SUCCESS.equals(intent.getAction())) {
                // Qualified because BroadcastReceiver has its own setResult methods, which would
                // otherwise hide the activity's.
                PayActivity.this.setResult(RESULT_OK);
                finish();
            } else {
                showError(PayManager.ACTION_PAY_CANCELED.equals(intent.getAction()) ? "支付已取消" : "支付失败，请重试");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordEncryptor.secure(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USER_ID);
        amount = intent.getFloatExtra(EXTRA_AMOUNT, 0f);
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        description = intent.getStringExtra(EXTRA_DESCRIPTION);
        source = intent.getStringExtra(EXTRA_SOURCE);
        callbackUrl = intent.getStringExtra(EXTRA_CALLBACK_URL);
        useAlipay = intent.getBooleanExtra(EXTRA_USE_ALIPAY, false);
        ((TextView) findViewById(R.id.wallet__amount)).setText(String.format(Locale.CHINA, "¥%.2f", amount));
        ((TextView) findViewById(R.id.title)).setText(description);
        loadingView = findViewById(R.id.progress_loading_view);
        verifyingView = findViewById(R.id.wallet__verifying);
        passwordLayout = findViewById(R.id.wallet__password_layout);
        passwordView = findViewById(R.id.wallet__password);
        errorView = findViewById(R.id.wallet__error_message);
        passwordView.setPasswordInputListener(new PayPasswordListener(this));
        ((NumberKeyboardView) findViewById(R.id.wallet__keyboard)).setNumberKeyboardListener(new PayKeyboardListener(this));
        // All three PayManager outcomes are registered on the local broadcast manager, and the
        // same receiver instance is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(PayManager.ACTION_PAY_SUCCESS);
        filter.addAction(PayManager.ACTION_PAY_FAILURE);
        filter.addAction(PayManager.ACTION_PAY_CANCELED);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(payReceiver, filter);
        // Loading stays up while the wallet info request runs.
        loadingView.setVisibility(View.VISIBLE);
        RequestExecutor.execute(new PayWalletInfoCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back skips super and finishes through exit, so the caller gets RESULT_CANCELED with
        // reason CANCELED.
        exit(this, ExitReason.CANCELED);
    }

    @Override
    protected void onChannelSelected(PayChannel payChannel) {
        startPay(this, payChannel);
    }

    /**
     * Clears any earlier error and covers the screen with loading while the recharge for the
     * chosen channel is requested.
     */
    static void startPay(PayActivity activity, PayChannel channel) {
        activity.errorView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        RequestExecutor.execute(new PayRechargeCallback(activity, channel));
    }

    /**
     * Keeps the chosen channel in the inherited paymentChannel, hides the channel list and empties
     * the password box so a fresh password is typed.
     */
    static void startWalletPay(PayActivity activity, PaymentChannel channel) {
        activity.paymentChannel = channel;
        activity.showChannels(false);
        activity.passwordView.clearPassword();
    }

    /**
     * Frozen accounts and network errors get a toast before leaving; CANCELED leaves silently.
     */
    static void exit(PayActivity activity, ExitReason reason) {
        if (reason == ExitReason.ACCOUNT_FROZEN) {
            ToastUtils.showToast("账户已冻结，请找回交易密码后再试");
        } else if (reason == ExitReason.NETWORK_ERROR) {
            ToastUtils.showToast(R.string.wallet__error_network);
        }
        // The reason travels as its name, e.g. "NETWORK_ERROR", and the activity finishes right
        // after.
        activity.setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_EXIT_REASON, reason.name()));
        activity.finish();
    }

    /**
     * Takes the entered password; the verifying view replaces any error while PayPasswordCallback
     * checks it.
     */
    void transfer(String password) {
        errorView.setVisibility(View.GONE);
        verifyingView.setVisibility(View.VISIBLE);
        RequestExecutor.execute(new PayPasswordCallback(this, password));
    }

    /**
     * The password is cleared after every error, so it must be typed again from the start.
     */
    void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        passwordView.clearPassword();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet__activity_pay;
    }

    @Override
    public String getStatName() {
        return "收银台";
    }
}
