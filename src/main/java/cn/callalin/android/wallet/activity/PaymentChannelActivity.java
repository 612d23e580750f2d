/*
 * Stores the tapped pay channel and passes it to the subclass. showChannels points the Alipay and
 * WeChat rows at this activity as click listener and shows or hides the panel that holds them.
 * onClick turns the tapped row into a PaymentChannel, keeps it in paymentChannel, and calls
 * onChannelSelected with its PayChannel.
 */
package cn.callalin.android.wallet.activity;

import android.view.View;

import cn.callalin.android.pay.PayChannel;
import cn.callalin.android.wallet.R;

/**
 * Base of the cashier: the ways to pay, and the Alipay / WeChat Pay choice shown when the balance
 * cannot pay.
 */
public abstract class PaymentChannelActivity extends WalletBaseActivity implements View.OnClickListener {

    public enum PaymentChannel {
        /**
         * WALLET_BALANCE carries a null PayChannel, so code that reads payChannel must handle null
         * for it.
         */
        WALLET_BALANCE(null), ALIPAY(PayChannel.ALIPAY_APP), WEIXIN(PayChannel.WEIXIN_APP);

        public final PayChannel payChannel;

        PaymentChannel(PayChannel payChannel) {
            this.payChannel = payChannel;
        }
    }

    PaymentChannel paymentChannel;

    protected abstract void onChannelSelected(PayChannel payChannel);

    void showChannels(boolean show) {
        findViewById(R.id.wallet__channel_alipay).setOnClickListener(this);
        findViewById(R.id.wallet__channel_weixin).setOnClickListener(this);
        findViewById(R.id.wallet__channels).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the WeChat row counts as ALIPAY; this class registers the listener
        // only on the two channel rows.
        paymentChannel = v.getId() == R.id.wallet__channel_weixin ? PaymentChannel.WEIXIN : PaymentChannel.ALIPAY;
        onChannelSelected(paymentChannel.payChannel);
    }
}
