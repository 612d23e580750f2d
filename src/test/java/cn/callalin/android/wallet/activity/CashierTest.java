/*
 * Runs the cashier for a 20-yuan order in three ways. When a password is set, the balance pays
 * once the password is typed. Without a password, the amount is recharged through the Alipay
 * channel. A frozen account makes the cashier finish straight away and report a reason. Every test
 * starts from WalletTesting.start, and openCashier waits for the first load before the test acts.
 */
package cn.callalin.android.wallet.activity;

import static cn.callalin.android.wallet.WalletTesting.type;
import static cn.callalin.android.wallet.WalletTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.pay.PayManager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletTesting;
import localserver.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private Application app;

    @Before
    public void setUp() {
        app = WalletTesting.start();
        // doInit runs only while PayManager has no delegate yet.
        if (PayManager.payDelegate == null) {
            PayManager.doInit("wx_local_app");
        }
    }

    /** The cashier as a caller opens it for its order. */
    private PayActivity openCashier() {
        Intent intent = new Intent(app, PayActivity.class)
                .putExtra(PayActivity.EXTRA_AMOUNT, 20f)
                .putExtra(PayActivity.EXTRA_ORDER_ID, "course-7")
                .putExtra(PayActivity.EXTRA_DESCRIPTION, "购买课程")
                .putExtra(PayActivity.EXTRA_SOURCE, "selnotia");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The amount is shown with a currency sign and two decimals even before loading ends.
        assertEquals("¥20.00", ((TextView) pay.findViewById(R.id.wallet__amount)).getText().toString());
        // A hidden loading view means the wallet info has arrived and the screen has picked a
        // path.
        waitFor(() -> pay.loadingView.getVisibility() == View.GONE);
        return pay;
    }

    @Test
    public void theBalancePaysAfterThePassword() {
        WalletTesting.seedPassword("135790");
        PayActivity pay = openCashier();
        assertEquals(View.VISIBLE, pay.passwordLayout.getVisibility());
        // Typing the sixth digit submits the password, and there is no separate confirm tap.
        type(pay.passwordLayout, "135790");
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The starting balance of 58.50 (see the home test) minus 20 leaves 38.5.
        assertEquals(38.5, WalletEndpoints.info.getDoubleValue("account"), 0.001);
        // The newest transaction on the server is the purchase. It carries the order description
        // and a negative amount.
        JSONObject last = WalletEndpoints.transactions.getJSONObject(WalletEndpoints.transactions.size() - 1);
        assertEquals("购买课程", last.getString("title"));
        assertEquals(-20.0, last.getDoubleValue("money"), 0.001);
        // A successful payment is also announced by a broadcast with ACTION_PAY_SUCCESS.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> PayManager.ACTION_PAY_SUCCESS.equals(i.getAction())));
    }

    @Test
    public void withoutAPasswordTheAmountIsRechargedThroughAlipayWhichAnswersUnpaidUntilPaid() {
        PayActivity pay = openCashier();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.wallet__channels).getVisibility());
        pay.findViewById(R.id.wallet__channel_alipay).performClick();
        TextView error = pay.findViewById(R.id.wallet__error_message);
        // The first Alipay attempt comes back unpaid and shows as cancelled. The cashier stays
        // open.
        waitFor(() -> "支付已取消".equals(error.getText().toString()));
        assertFalse(pay.isFinishing());
        assertEquals(1, WalletEndpoints.orders.size());
        // Each stored order is an array whose first element is the recharge amount, 20 here.
        assertEquals(20.0, ((Number) WalletEndpoints.orders.values().iterator().next()[0]).doubleValue(), 0.001);
        // Once setPaid(true) is called, the next Alipay attempt succeeds, so the second tap
        // finishes the cashier.
        PayTask.setPaid(true);
        pay.findViewById(R.id.wallet__channel_alipay).performClick();
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aFrozenWalletLeavesTheCashier() {
        WalletTesting.seedPassword("135790");
        WalletEndpoints.info.put("accountFrozen", true);
        PayActivity pay = openCashier();
        // The cashier finishes during setup, so there is nothing to wait for.
        assertTrue(pay.isFinishing());
        assertEquals("ACCOUNT_FROZEN", shadowOf(pay).getResultIntent().getStringExtra(PayActivity.EXTRA_EXIT_REASON));
    }
}
